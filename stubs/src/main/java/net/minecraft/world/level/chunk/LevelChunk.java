// Stand-in for Minecraft.
package net.minecraft.world.level.chunk;

import java.util.*;
import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.attachment.AttachmentType;
import com.mojang.serialization.Codec;
import io.netty.buffer.*;
import java.util.function.Predicate;
import net.minecraft.network.codec.StreamCodec;

public class LevelChunk implements AttachmentTarget {
  private final Level level;
  public final int x;
  public final int z;
  public final Map<BlockPos, BlockState> blocks;
  private final Map<Attachment<?>, Object> data = new HashMap<>();

  public LevelChunk(Level level, int x, int z, Map<BlockPos, BlockState> blocks) {
    this.level = level;
    this.x = x;
    this.z = z;
    this.blocks = blocks;
  }

  public Level getLevel() { return level; }
  public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

  public BlockState setBlockState(BlockPos pos, BlockState state, boolean moved) {
    BlockState old = getBlockState(pos);
    if (old.equals(state)) { return null; }
    blocks.put(pos, state);
    return old;
  }

  public <T> T get(Attachment<T> type) { return (T) data.get(type); }

  public <T> void set(Attachment<T> type, T value) {
    if (value == null) {
      data.remove(type);
    } else {
      data.put(type, value);
    }
    // NeoForge sends synced data over the network; this stub writes a stream-codec copy straight
    // into the mirror level's chunk at once.
    if (type.sync != null && level.mirror != null) { level.mirror.getChunkAt(new BlockPos(x << 4, 0, z << 4)).set(type, value == null ? null : type.copy(value)); }
  }

  public Map<Attachment<?>, Object> save() {
    Map<Attachment<?>, Object> saved = new HashMap<>();
    data.forEach((type, value) -> {
      if (type.saves(value)) { saved.put(type, type.save(value)); }
    });
    return saved;
  }

  public void load(Map<Attachment<?>, Object> saved) { saved.forEach((type, value) -> type.loadInto(this, value)); }
  public <T> T getExistingDataOrNull(AttachmentType<T> type) { return get(type); }
  /**
   * NeoForge's setData and removeData return the previous value; these return nothing.
   */
  public <T> void setData(AttachmentType<T> type, T value) { set(type, value); }
  public <T> void removeData(AttachmentType<T> type) { set(type, null); }

  public static class Attachment<T> {
    public Codec<T> codec;
    public Predicate<? super T> saved = value -> true;
    public StreamCodec<ByteBuf, T> sync;

    public boolean saves(Object value) { return codec != null && saved.test((T) value); }
    public Object save(Object value) { return codec.encode((T) value); }
    public void loadInto(LevelChunk chunk, Object saved) { chunk.set(this, codec.decode(saved)); }

    public T copy(T value) {
      ByteBuf buffer = Unpooled.buffer();
      sync.encode(buffer, value);
      return sync.decode(buffer);
    }
  }
}
