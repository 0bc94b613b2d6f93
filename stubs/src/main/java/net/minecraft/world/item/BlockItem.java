// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem {
  private final Block block;
  public BlockItem(Block block) { this.block = block; }
  /**
   * Skips Minecraft's placement checks, sounds and item use.
   */
  public boolean place(BlockPlaceContext context) { return placeBlock(context, block.getStateForPlacement(context)); }

  protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
    return context.getLevel().setBlock(context.getClickedPos(), state, 11);
  }
}
