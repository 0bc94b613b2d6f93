/*
 * Decides which blocks keep their shape and how their neighbours react. A block is kept when
 * ExactPlacing is placing it on this thread or when its position is in its chunk's Locks. lock
 * adds positions on the server, and onChanged removes them when a different block replaces a
 * lockable one. keepShape copies arm and stair properties from the old state onto an update.
 * awayFromKept recomputes a neighbour's arms and stair shape as if kept shaped blocks were absent.
 * Lock lookups read only loaded chunks and treat any getter that is not a Level as unlocked.
 */
package com.branevia.mindyourownblock;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CrossCollisionBlock;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.level.block.state.properties.WallSide;
import net.minecraft.world.level.chunk.LevelChunk;

public final class StaysPut {

  /**
   * ExactPlacing.exact also reads this map to clear wall arms.
   */
  public static final Map<Direction, EnumProperty<WallSide>> WALL_ARMS =
      Map.of(
          Direction.NORTH, WallBlock.NORTH_WALL,
          Direction.EAST, WallBlock.EAST_WALL,
          Direction.SOUTH, WallBlock.SOUTH_WALL,
          Direction.WEST, WallBlock.WEST_WALL);

  /**
   * These are the properties keepShape carries over: four CrossCollisionBlock arms, four wall
   * arms, the wall post and the stair shape; WATERLOGGED and FACING are not among them.
   */
  private static final List<Property<?>> SHAPE =
      List.of(
          CrossCollisionBlock.NORTH,
          CrossCollisionBlock.EAST,
          CrossCollisionBlock.SOUTH,
          CrossCollisionBlock.WEST,
          WallBlock.NORTH_WALL,
          WallBlock.EAST_WALL,
          WallBlock.SOUTH_WALL,
          WallBlock.WEST_WALL,
          WallBlock.UP,
          StairBlock.SHAPE);

  private StaysPut() {}

  public static boolean isShaped(BlockState state) {
    return state.getBlock() instanceof CrossCollisionBlock
        || state.getBlock() instanceof WallBlock
        || state.getBlock() instanceof StairBlock;
  }

  /**
   * Any waterloggable block counts as lockable along with the shaped kinds; onChanged uses this to
   * decide whether a replaced block could have held a lock.
   */
  public static boolean isLockable(BlockState state) {
    return isShaped(state)
        || state.hasProperty(BlockStateProperties.WATERLOGGED);
  }

  /**
   * True only for a locked position holding a dry waterloggable block; a wet block or a block
   * without the property gives false.
   */
  public static boolean keepsDry(BlockGetter level, BlockPos pos, BlockState state) {
    return state.hasProperty(BlockStateProperties.WATERLOGGED)
        && !state.getValue(BlockStateProperties.WATERLOGGED)
        && isLocked(level, pos);
  }

  public static boolean keeps(BlockGetter level, BlockPos pos) {
    return ExactPlacing.keeps(pos) || isLocked(level, pos);
  }

  /**
   * If the block kind changed, the update wins entirely. Otherwise each listed property present on
   * both states is copied from before. Example: a stair that was OUTER_LEFT stays OUTER_LEFT even
   * if the update computed STRAIGHT, while FACING still comes from the update.
   */
  public static BlockState keepShape(BlockState before, BlockState updated) {
    if (updated.getBlock() != before.getBlock()) {
      return updated;
    }
    for (Property<?> property : SHAPE) {
      if (before.hasProperty(property) && updated.hasProperty(property)) {
        updated = copy(before, updated, property);
      }
    }
    return updated;
  }

  /**
   * A generic helper that ties the wildcard property's value type to setValue.
   */
  private static <T extends Comparable<T>> BlockState copy(
      BlockState from, BlockState to, Property<T> property) {
    return to.setValue(property, from.getValue(property));
  }

  /**
   * A neighbour is ignored only if it is kept and also shaped, so a locked waterloggable block of
   * another kind still draws connections.
   */
  private static boolean ignored(BlockGetter level, BlockPos pos) {
    return keeps(level, pos) && isShaped(level.getBlockState(pos));
  }

  /**
   * Returns the state unchanged when nothing is being placed anywhere and no nearby chunk has
   * locks. A stair is recomputed only when it is currently not straight; other blocks lose any arm
   * that points at an ignored neighbour.
   */
  public static BlockState awayFromKept(BlockGetter level, BlockPos pos, BlockState state) {
    if (!ExactPlacing.placingAnything() && !locksNear(level, pos)) {
      return state;
    }
    Block block = state.getBlock();

    if (block instanceof StairBlock) {
      if (state.hasProperty(StairBlock.SHAPE)
          && state.getValue(StairBlock.SHAPE) != StairsShape.STRAIGHT) {
        return state.setValue(StairBlock.SHAPE, stairShape(state, level, pos));
      }
      return state;
    }

    // cut records only wall arms being removed, because CrossCollisionBlock arms have no post to
    // adjust.
    boolean cut = false;
    for (Direction side : Direction.Plane.HORIZONTAL) {
      if (block instanceof CrossCollisionBlock) {
        BooleanProperty arm = PipeBlock.PROPERTY_BY_DIRECTION.get(side);
        if (state.hasProperty(arm)
            && state.getValue(arm)
            && ignored(level, pos.relative(side))) {
          state = state.setValue(arm, false);
        }
      } else if (block instanceof WallBlock) {
        EnumProperty<WallSide> arm = WALL_ARMS.get(side);
        if (state.hasProperty(arm)
            && state.getValue(arm) != WallSide.NONE
            && ignored(level, pos.relative(side))) {
          state = state.setValue(arm, WallSide.NONE);
          cut = true;
        }
      }
    }
    // Example: a wall with north and south arms whose south neighbour is ignored ends with north
    // only, so endOrCorner sees n != s and the wall gets a post.
    if (cut && state.hasProperty(WallBlock.UP) && endOrCorner(state)) {
      state = state.setValue(WallBlock.UP, true);
    }
    return state;
  }

  /**
   * Checks the block's own chunk and also any neighbour chunk the block lies within two blocks of.
   * Example: x = 30 gives chunk 1 and local 14, so dx = 1 and chunk 2 is checked too. x = -1 gives
   * local 15 through the mask, so chunk 0 is checked. A position near a corner also checks the
   * diagonal chunk.
   */
  public static boolean locksNear(BlockGetter level, BlockPos pos) {
    if (level instanceof Level world) {
      int cx = SectionPos.blockToSectionCoord(pos.getX());
      int cz = SectionPos.blockToSectionCoord(pos.getZ());
      int lx = pos.getX() & 15;
      int lz = pos.getZ() & 15;
      int dx = lx <= 1 ? -1 : (lx >= 14 ? 1 : 0);
      int dz = lz <= 1 ? -1 : (lz >= 14 ? 1 : 0);
      return hasLocks(world, cx, cz)
          || (dx != 0 && hasLocks(world, cx + dx, cz))
          || (dz != 0 && hasLocks(world, cx, cz + dz))
          || (dx != 0 && dz != 0 && hasLocks(world, cx + dx, cz + dz));
    }
    return false;
  }

  /**
   * getChunkNow only reads loaded chunks, so an unloaded chunk counts as having no locks rather
   * than being loaded.
   */
  private static boolean hasLocks(Level world, int cx, int cz) {
    LevelChunk chunk = world.getChunkSource().getChunkNow(cx, cz);
    if (chunk == null) {
      return false;
    }
    Locks locks = Platform.chunks().locks(chunk);
    return locks != null && !locks.isEmpty();
  }

  /**
   * True for a lone post, or when either axis has an arm on one side only, as at an end, corner or
   * T-junction; a straight run or a full cross gives false.
   */
  private static boolean endOrCorner(BlockState wall) {
    boolean n = wall.getValue(WallBlock.NORTH_WALL) == WallSide.NONE;
    boolean s = wall.getValue(WallBlock.SOUTH_WALL) == WallSide.NONE;
    boolean e = wall.getValue(WallBlock.EAST_WALL) == WallSide.NONE;
    boolean w = wall.getValue(WallBlock.WEST_WALL) == WallSide.NONE;
    return (n && s && e && w) || n != s || e != w;
  }

  /**
   * Looks behind for an outer corner first, then in front for an inner corner. Each test needs a
   * non-kept stair of the same half facing across this stair's axis. Example: a stair facing north
   * with a west-facing stair behind it becomes OUTER_LEFT, unless the stair to its east has the
   * same facing and half.
   */
  private static StairsShape stairShape(BlockState state, BlockGetter level, BlockPos pos) {
    Direction facing = state.getValue(StairBlock.FACING);

    BlockPos behind = pos.relative(facing);
    BlockState behindState = level.getBlockState(behind);
    if (plainStair(level, behind, behindState)
        && state.getValue(StairBlock.HALF) == behindState.getValue(StairBlock.HALF)) {
      Direction behindFacing = behindState.getValue(StairBlock.FACING);
      if (behindFacing.getAxis() != facing.getAxis()
          && canTakeShape(state, level, pos, behindFacing.getOpposite())) {
        return behindFacing == facing.getCounterClockWise()
            ? StairsShape.OUTER_LEFT
            : StairsShape.OUTER_RIGHT;
      }
    }

    BlockPos front = pos.relative(facing.getOpposite());
    BlockState frontState = level.getBlockState(front);
    if (plainStair(level, front, frontState)
        && state.getValue(StairBlock.HALF) == frontState.getValue(StairBlock.HALF)) {
      Direction frontFacing = frontState.getValue(StairBlock.FACING);
      if (frontFacing.getAxis() != facing.getAxis()
          && canTakeShape(state, level, pos, frontFacing)) {
        return frontFacing == facing.getCounterClockWise()
            ? StairsShape.INNER_LEFT
            : StairsShape.INNER_RIGHT;
      }
    }
    return StairsShape.STRAIGHT;
  }

  /**
   * False only when the stair on that side is a non-kept stair with the same facing and half,
   * which would continue the straight run.
   */
  private static boolean canTakeShape(BlockState state, BlockGetter level, BlockPos pos, Direction side) {
    BlockPos next = pos.relative(side);
    BlockState neighbour = level.getBlockState(next);
    return !plainStair(level, next, neighbour)
        || neighbour.getValue(StairBlock.FACING) != state.getValue(StairBlock.FACING)
        || neighbour.getValue(StairBlock.HALF) != state.getValue(StairBlock.HALF);
  }

  /**
   * A kept stair counts as no stair here, so neighbours never bend toward it.
   */
  private static boolean plainStair(BlockGetter level, BlockPos pos, BlockState state) {
    return state.getBlock() instanceof StairBlock && !keeps(level, pos);
  }

  /**
   * Consults only the block's own chunk; an unloaded chunk or a missing Locks both give false.
   */
  public static boolean isLocked(BlockGetter level, BlockPos pos) {
    if (level instanceof Level world) {
      LevelChunk chunk = world.getChunkSource().getChunkNow(
          SectionPos.blockToSectionCoord(pos.getX()),
          SectionPos.blockToSectionCoord(pos.getZ()));
      if (chunk == null) {
        return false;
      }
      Locks locks = Platform.chunks().locks(chunk);
      return locks != null && locks.contains(pos);
    }
    return false;
  }

  /**
   * Does nothing on the client, so locks are only recorded on the server; with returns a copy, so
   * the result must be written back through setLocks.
   */
  public static void lock(Level level, BlockPos pos) {
    if (level.isClientSide()) {
      return;
    }
    LevelChunk chunk = level.getChunkAt(pos);
    Locks locks = Platform.chunks().locks(chunk);
    Platform.chunks().setLocks(chunk,
        (locks == null ? Locks.empty() : locks).with(pos));
  }

  /**
   * Same-block state changes keep the lock. It is dropped only on the server, and only when a
   * lockable block is replaced by a different block.
   */
  public static void onChanged(LevelChunk chunk, BlockPos pos, BlockState before, BlockState after) {
    if (before.getBlock() == after.getBlock() || !isLockable(before) || chunk.getLevel().isClientSide()) {
      return;
    }
    Locks locks = Platform.chunks().locks(chunk);
    if (locks == null || !locks.contains(pos)) {
      return;
    }
    Locks left = locks.without(pos);
    // Stores null instead of an empty set once the last lock in the chunk is gone.
    Platform.chunks().setLocks(chunk, left.isEmpty() ? null : left);
  }
}
