// Stand-in for Fabric API.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.level.chunk.LevelChunk;

public class AttachmentType<A> extends LevelChunk.Attachment<A> {
  public AttachmentType<A> persistent(Codec<A> codec) {
    this.codec = codec;
    return this;
  }

  /**
   * Ignores the predicate that picks receivers in Fabric.
   */
  public AttachmentType<A> syncWith(StreamCodec<ByteBuf, A> codec, AttachmentSyncPredicate predicate) {
    sync = codec;
    return this;
  }
}
