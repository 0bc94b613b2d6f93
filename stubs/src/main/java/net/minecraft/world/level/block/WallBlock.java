// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.*;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.*;

public class WallBlock extends Block {
  public static final BooleanProperty UP = new BooleanProperty("up");
  public static final EnumProperty<WallSide> NORTH_WALL = new EnumProperty<>("north", WallSide.class);
  public static final EnumProperty<WallSide> EAST_WALL = new EnumProperty<>("east", WallSide.class);
  public static final EnumProperty<WallSide> SOUTH_WALL = new EnumProperty<>("south", WallSide.class);
  public static final EnumProperty<WallSide> WEST_WALL = new EnumProperty<>("west", WallSide.class);
  private static final List<EnumProperty<WallSide>> ARMS = List.of(NORTH_WALL, EAST_WALL, SOUTH_WALL, WEST_WALL);

  public WallBlock(String name) {
    super(name, UP, NORTH_WALL, EAST_WALL, SOUTH_WALL, WEST_WALL, BlockStateProperties.WATERLOGGED);
    registerDefaultState(defaultBlockState().setValue(UP, true));
  }

  public BlockState updateShape(BlockState state, BlockGetter level, BlockPos pos) {
    boolean[] arms = new boolean[4];
    for (Direction side : Direction.values()) {
      // Minecraft also joins sturdy faces, panes and fences, and makes tall sides under blocks;
      // here only walls, always LOW.
      arms[side.ordinal()] = level.getBlockState(pos.relative(side)).getBlock() instanceof WallBlock;
      state = state.setValue(ARMS.get(side.ordinal()), arms[side.ordinal()] ? WallSide.LOW : WallSide.NONE);
    }
    return state.setValue(UP, !(arms[0] == arms[2] && arms[1] == arms[3] && arms[0] != arms[1]));
  }
}
