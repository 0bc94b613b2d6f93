// Stand-in for DataFixerUpper.
package com.mojang.serialization;

import java.util.List;
import java.util.function.Function;

public record Codec<A>(Function<A, Object> encoder, Function<Object, A> decoder) {
  public static final Codec<Long> LONG = new Codec<>(value -> value, saved -> (Long) saved);
  public Object encode(A value) { return encoder.apply(value); }
  /**
   * Bad input throws here, unlike DataFixerUpper, which returns an error result.
   */
  public A decode(Object saved) { return decoder.apply(saved); }

  public Codec<List<A>> listOf() {
    return new Codec<>(list -> list.stream().map(this::encode).toList(), saved -> ((List<?>) saved).stream().map(this::decode).toList());
  }

  public <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
    return new Codec<>(value -> encode(from.apply(value)), saved -> to.apply(decode(saved)));
  }

  public MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }
}
