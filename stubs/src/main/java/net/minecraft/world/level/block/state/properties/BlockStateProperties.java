// Stand-in for Minecraft.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
  public static final BooleanProperty WATERLOGGED = new BooleanProperty("waterlogged");
}
