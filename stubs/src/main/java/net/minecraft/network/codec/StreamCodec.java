// Stand-in for Minecraft.
package net.minecraft.network.codec;

import java.util.function.*;

public record StreamCodec<B, V>(BiConsumer<B, V> encoder, Function<B, V> decoder) {
  public V decode(B buffer) { return decoder.apply(buffer); }
  public void encode(B buffer, V value) { encoder.accept(buffer, value); }

  public static <B, C, T> StreamCodec<B, C> composite(StreamCodec<? super B, T> codec, Function<C, T> getter, Function<T, C> factory) {
    return new StreamCodec<>((buffer, value) -> codec.encode(buffer, getter.apply(value)), buffer -> factory.apply(codec.decode(buffer)));
  }

  public <O> StreamCodec<B, O> apply(CodecOperation<B, V, O> operation) { return operation.apply(this); }

  public <O> StreamCodec<B, O> map(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
    return new StreamCodec<>((buffer, value) -> encode(buffer, from.apply(value)), buffer -> to.apply(decode(buffer)));
  }

  public interface CodecOperation<B, S, T> {
    StreamCodec<B, T> apply(StreamCodec<B, S> codec);
  }
}
