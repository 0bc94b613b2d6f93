// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public final class Blocks {
  public static final Block AIR = new Block("air");
  public static final Block STONE = new Block("stone");
  public static final Block OAK_FENCE = new CrossCollisionBlock("oak_fence");
  public static final Block COBBLESTONE_WALL = new WallBlock("cobblestone_wall");
  public static final Block OAK_STAIRS = new StairBlock("oak_stairs");
  /**
   * Minecraft's lantern also has hanging; this one only waterlogged.
   */
  public static final Block LANTERN = new Block("lantern", BlockStateProperties.WATERLOGGED);
}
