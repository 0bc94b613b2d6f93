// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.*;

public class Level implements LevelAccessor {
  private final boolean clientSide;
  private final Map<Long, LevelChunk> chunks = new HashMap<>();
  public Level mirror;
  public Level(boolean clientSide) { this.clientSide = clientSide; }
  public boolean isClientSide() { return clientSide; }
  private static long key(int x, int z) { return (long) x << 32 | (z & 0xFFFFFFFFL); }
  public ChunkSource getChunkSource() { return (x, z) -> chunks.get(key(x, z)); }

  public LevelChunk getChunkAt(BlockPos pos) {
    int x = pos.getX() >> 4;
    int z = pos.getZ() >> 4;
    return chunks.computeIfAbsent(key(x, z), key -> new LevelChunk(this, x, z, new HashMap<>()));
  }

  public BlockState getBlockState(BlockPos pos) {
    LevelChunk chunk = getChunkSource().getChunkNow(pos.getX() >> 4, pos.getZ() >> 4);
    return chunk == null ? Blocks.AIR.defaultBlockState() : chunk.getBlockState(pos);
  }

  /**
   * Shape updates stop 16 deep here; Minecraft allows 512.
   */
  public boolean setBlock(BlockPos pos, BlockState state, int flags) { return setBlock(pos, state, flags, 16); }

  private boolean setBlock(BlockPos pos, BlockState state, int flags, int depth) {
    if (getChunkAt(pos).setBlockState(pos, state, false) == null) { return false; }
    // Copies straight into the mirror, where Minecraft sends packets.
    if (mirror != null) { mirror.getChunkAt(pos).setBlockState(pos, state, false); }
    if ((flags & 16) != 0 || depth == 0) { return true; }
    for (Direction side : Direction.values()) {
      BlockPos next = pos.relative(side);
      BlockState old = getBlockState(next);
      BlockState updated = old.updateShape(side.getOpposite(), state, this, next, pos);
      if (!updated.equals(old)) { setBlock(next, updated, flags, depth - 1); }
    }
    return true;
  }

  /**
   * Minecraft has no such call; here chunks are rebuilt from their own save.
   */
  public void reload() {
    if (mirror != null) { mirror.chunks.clear(); }
    chunks.replaceAll((key, old) -> {
      LevelChunk loaded = new LevelChunk(this, old.x, old.z, old.blocks);
      if (mirror != null) { mirror.chunks.put(key, new LevelChunk(mirror, old.x, old.z, new HashMap<>(old.blocks))); }
      loaded.load(old.save());
      return loaded;
    });
  }
}
