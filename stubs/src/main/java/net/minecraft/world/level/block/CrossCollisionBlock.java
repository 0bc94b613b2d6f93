// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.*;

public class CrossCollisionBlock extends Block {
  public static final BooleanProperty NORTH = PipeBlock.PROPERTY_BY_DIRECTION.get(Direction.NORTH);
  public static final BooleanProperty EAST = PipeBlock.PROPERTY_BY_DIRECTION.get(Direction.EAST);
  public static final BooleanProperty SOUTH = PipeBlock.PROPERTY_BY_DIRECTION.get(Direction.SOUTH);
  public static final BooleanProperty WEST = PipeBlock.PROPERTY_BY_DIRECTION.get(Direction.WEST);
  public CrossCollisionBlock(String name) { super(name, NORTH, EAST, SOUTH, WEST, BlockStateProperties.WATERLOGGED); }

  /**
   * Sets each side true only beside another CrossCollisionBlock; Minecraft's fences also join
   * sturdy faces and fence gates.
   */
  public BlockState updateShape(BlockState state, BlockGetter level, BlockPos pos) {
    for (Direction side : Direction.values()) {
      state = state.setValue(PipeBlock.PROPERTY_BY_DIRECTION.get(side), level.getBlockState(pos.relative(side)).getBlock() instanceof CrossCollisionBlock);
    }
    return state;
  }
}
