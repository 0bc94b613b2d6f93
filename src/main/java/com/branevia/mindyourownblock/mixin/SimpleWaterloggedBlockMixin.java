/*
 * Runs at the head of the interface's default canPlaceLiquid, so a block that overrides that
 * method without calling it skips this check.
 */
package com.branevia.mindyourownblock.mixin;

import com.branevia.mindyourownblock.StaysPut;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * hooks the default {@code canPlaceLiquid}: a dry block at a locked position refuses water ({@link StaysPut#keepsDry}).
 */
@Mixin(SimpleWaterloggedBlock.class)
interface SimpleWaterloggedBlockMixin {

    @Inject(method = "canPlaceLiquid", at = @At("HEAD"), cancellable = true)
    private void mindYourOwnBlock$staysDry(
            Player player, BlockGetter level, BlockPos pos, BlockState state, Fluid fluid,
            CallbackInfoReturnable<Boolean> callback) {
        // The fluid is not passed on, so a refusal covers every fluid.
        if (StaysPut.keepsDry(level, pos, state)) {
            // Setting a value on the cancellable callback returns false at once; otherwise the
            // default body decides.
            callback.setReturnValue(false);
        }
    }
}
