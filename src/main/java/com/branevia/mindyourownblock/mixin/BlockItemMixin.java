package com.branevia.mindyourownblock.mixin;

import com.branevia.mindyourownblock.ExactMode;
import com.branevia.mindyourownblock.ExactPlacing;
import com.branevia.mindyourownblock.StaysPut;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * hooks {@code placeBlock}: in exact mode a lockable block is placed bare and locked; otherwise a shaped block is
 * settled away from kept pieces.
 */
@Mixin(BlockItem.class)
abstract class BlockItemMixin {

    @ModifyVariable(method = "placeBlock", at = @At("HEAD"), argsOnly = true)
    private BlockState mindYourOwnBlock$awayFromKept(BlockState state, BlockPlaceContext context) {
        return StaysPut.isShaped(state)
                ? StaysPut.awayFromKept(context.getLevel(), context.getClickedPos(), state)
                : state;
    }

    @Inject(method = "placeBlock", at = @At("HEAD"), cancellable = true)
    private void mindYourOwnBlock$placeExactly(
            BlockPlaceContext context, BlockState state, CallbackInfoReturnable<Boolean> callback) {
        if (context.getPlayer() == null || !ExactMode.isOn(context.getPlayer()) || !StaysPut.isLockable(state)) {
            return;
        }
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        // kept while it is set, so neighbours neither reshape it nor reach toward it.
        boolean placed = ExactPlacing.keeping(pos, () -> level.setBlock(pos, ExactPlacing.exact(state), 11));
        if (placed) {
            StaysPut.lock(level, pos);
        }
        callback.setReturnValue(placed);
    }
}
