/*
 * Records, per thread, the block position currently being placed, so other code can ask during the
 * placement whether a position is the one being placed. It also resets shaped blocks to a plain
 * form. keeping runs the placement callback with the position set, and keeps checks against that
 * position. placingAnything is a cheap check across all threads.
 */
package com.branevia.mindyourownblock;

import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CrossCollisionBlock;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.level.block.state.properties.WallSide;

public final class ExactPlacing {

  /**
   * Kept per thread, so a placement on one thread never marks a position for another.
   */
  private static final ThreadLocal<BlockPos> PLACING =
      new ThreadLocal<>();

  /**
   * Counts the keeping calls in progress on all threads; writes hold the class lock, and the field
   * is volatile so unlocked reads see the latest value.
   */
  private static volatile int placingCount;

  private ExactPlacing() {}

  /**
   * Saves and restores the previous position, so a nested call on the same thread puts the outer
   * position back instead of clearing it. The counter decrement and the restore are in finally, so
   * an exception from place still unwinds both.
   */
  public static boolean keeping(BlockPos pos, BooleanSupplier place) {
    BlockPos before = PLACING.get();
    PLACING.set(pos.immutable());
    synchronized (ExactPlacing.class) {
      placingCount++;
    }
    try {
      return place.getAsBoolean();
    } finally {
      synchronized (ExactPlacing.class) {
        placingCount--;
      }
      if (before == null) {
        PLACING.remove();
      } else {
        PLACING.set(before);
      }
    }
  }

  public static boolean placingAnything() {
    return placingCount != 0;
  }

  /**
   * When no placement runs anywhere, the counter check returns false without touching the
   * thread-local.
   */
  public static boolean keeps(BlockPos pos) {
    if (placingCount == 0) {
      return false;
    }
    return pos.equals(PLACING.get());
  }

  /**
   * Example: a CrossCollisionBlock state with north and east true comes out with every arm false,
   * a wall gets all arms NONE with a post, and a waterlogged stair comes back straight and dry.
   * Other blocks only lose waterlogging.
   */
  public static BlockState exact(BlockState state) {
    Block block = state.getBlock();

    if (block instanceof CrossCollisionBlock) {
      for (BooleanProperty side : PipeBlock.PROPERTY_BY_DIRECTION.values()) {
        if (state.hasProperty(side)) {
          state = state.setValue(side, false);
        }
      }
    }

    if (block instanceof WallBlock) {
      for (EnumProperty<WallSide> side : StaysPut.WALL_ARMS.values()) {
        if (state.hasProperty(side)) {
          state = state.setValue(side, WallSide.NONE);
        }
      }
      if (state.hasProperty(WallBlock.UP)) {
        state = state.setValue(WallBlock.UP, true);
      }
    }

    if (block instanceof StairBlock && state.hasProperty(StairBlock.SHAPE)) {
      state = state.setValue(StairBlock.SHAPE, StairsShape.STRAIGHT);
    }

    if (state.hasProperty(BlockStateProperties.WATERLOGGED)) {
      state = state.setValue(BlockStateProperties.WATERLOGGED, false);
    }
    return state;
  }
}
