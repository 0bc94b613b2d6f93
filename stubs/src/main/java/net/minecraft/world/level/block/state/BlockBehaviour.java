// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import net.minecraft.core.*;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;

public abstract class BlockBehaviour {
  public abstract static class BlockStateBase {
    public abstract Block getBlock();

    public BlockState updateShape(Direction direction, BlockState neighbourState, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
      // Unlike Minecraft, direction and neighbour arguments are dropped.
      return getBlock().updateShape((BlockState) this, level, pos);
    }
  }
}
