// Stand-in for Fabric API.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.function.Consumer;
import net.minecraft.resources.ResourceLocation;

public final class AttachmentRegistry {
  /**
   * The id is ignored; Fabric registers the type under it.
   */
  public static <A> AttachmentType<A> create(ResourceLocation id, Consumer<AttachmentType<A>> builder) {
    AttachmentType<A> type = new AttachmentType<>();
    builder.accept(type);
    return type;
  }
}
