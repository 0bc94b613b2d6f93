// Stand-in for Minecraft.
package net.minecraft.world.level.chunk;

public interface ChunkSource {
  LevelChunk getChunkNow(int x, int z);
}
