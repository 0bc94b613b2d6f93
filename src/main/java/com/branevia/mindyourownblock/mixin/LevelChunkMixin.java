package com.branevia.mindyourownblock.mixin;

import com.branevia.mindyourownblock.StaysPut;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * hooks {@code setBlockState}, so a lock goes with the block it was made for ({@link StaysPut#onChanged}).
 */
@Mixin(LevelChunk.class)
abstract class LevelChunkMixin {

    @Inject(method = "setBlockState", at = @At("RETURN"))
    private void mindYourOwnBlock$dropLock(
            BlockPos pos, BlockState state, boolean moved, CallbackInfoReturnable<BlockState> callback) {
        // the return value is the old state, or null when nothing changed.
        BlockState before = callback.getReturnValue();
        if (before != null) {
            StaysPut.onChanged((LevelChunk) (Object) this, pos, before, state);
        }
    }
}
