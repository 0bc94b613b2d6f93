package com.branevia.mindyourownblock.mixin;

import com.branevia.mindyourownblock.ExactPlacing;
import com.branevia.mindyourownblock.StaysPut;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * hooks the result of {@code updateShape} for shaped blocks, while something is being placed exactly or a lock is
 * near:
 *
 * <pre>
 *   - a kept piece       : held to its old shape ({@link StaysPut#keepShape}).
 *   - any other piece    : if the new state is shaped, settled away from kept pieces
 *                          ({@link StaysPut#awayFromKept}).
 * </pre>
 *
 * otherwise, untouched.
 */
@Mixin(BlockBehaviour.BlockStateBase.class)
abstract class BlockStateBaseMixin {

    /**
     * runs at RETURN so the vanilla result can be read and replaced; cancellable is what allows
     * setReturnValue.
     */
    @Inject(method = "updateShape", at = @At("RETURN"), cancellable = true)
    private void mindYourOwnBlock$keepShape(
            Direction directionToNeighbour,
            BlockState neighbourState,
            LevelAccessor level,
            BlockPos pos,
            BlockPos neighbourPos,
            CallbackInfoReturnable<BlockState> callback) {
        // this is the state before the neighbour update; the callback's return value is the state
        // after it.
        BlockState before = (BlockState) (Object) this;
        if (!StaysPut.isShaped(before)) {
            return;
        }

        // early exit: with nothing placed exactly and no lock near pos, the vanilla result stands.
        if (!ExactPlacing.placingAnything() && !StaysPut.locksNear(level, pos)) {
            return;
        }

        // keeps is tested first, so a kept piece goes to keepShape whatever vanilla returned.
        if (StaysPut.keeps(level, pos)) {
            // a piece that stays is held to where it was.
            callback.setReturnValue(StaysPut.keepShape(before, callback.getReturnValue()));
        } else if (StaysPut.isShaped(callback.getReturnValue())) {
            // a result that is not shaped is left as vanilla returned it.
            callback.setReturnValue(StaysPut.awayFromKept(level, pos, callback.getReturnValue()));
        }
    }
}
