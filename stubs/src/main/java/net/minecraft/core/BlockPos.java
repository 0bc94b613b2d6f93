// Stand-in for Minecraft.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
  public long asLong() { return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF); }
  public int getX() { return x; }
  public int getZ() { return z; }
  /**
   * Ignores the side's Y step, unlike Minecraft.
   */
  public BlockPos relative(Direction side) { return new BlockPos(x + side.stepX, y, z + side.stepZ); }
  public BlockPos immutable() { return this; }
}
