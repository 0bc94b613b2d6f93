// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import static net.minecraft.world.level.block.state.properties.StairsShape.*;
import net.minecraft.core.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.*;

public class StairBlock extends Block {
  public static final EnumProperty<Direction> FACING = new EnumProperty<>("facing", Direction.class);
  public static final EnumProperty<Half> HALF = new EnumProperty<>("half", Half.class);
  public static final EnumProperty<StairsShape> SHAPE = new EnumProperty<>("shape", StairsShape.class);
  public StairBlock(String name) { super(name, FACING, HALF, SHAPE, BlockStateProperties.WATERLOGGED); }

  public BlockState getStateForPlacement(BlockPlaceContext context) {
    // Minecraft also sets half from the click and waterlogging from fluid; here both stay default.
    return updateShape(defaultBlockState().setValue(FACING, context.getHorizontalDirection()), context.getLevel(), context.getClickedPos());
  }

  public BlockState updateShape(BlockState state, BlockGetter level, BlockPos pos) {
    Direction facing = state.getValue(FACING);
    BlockState behind = level.getBlockState(pos.relative(facing));
    BlockState front = level.getBlockState(pos.relative(facing.getOpposite()));
    boolean left = (bends(state, behind) ? behind : front).getValue(FACING) == facing.getCounterClockWise();
    // Minecraft also checks the side stair before bending; not here.
    return state.setValue(SHAPE, bends(state, behind) ? (left ? OUTER_LEFT : OUTER_RIGHT) : bends(state, front) ? (left ? INNER_LEFT : INNER_RIGHT) : STRAIGHT);
  }

  private static boolean bends(BlockState state, BlockState other) {
    return other.getBlock() instanceof StairBlock
        && other.getValue(HALF) == state.getValue(HALF)
        && other.getValue(FACING).getAxis() != state.getValue(FACING).getAxis();
  }
}
