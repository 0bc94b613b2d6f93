// Stand-in for DataFixerUpper.
package com.mojang.serialization;

public record MapCodec<A>(String name, Codec<A> codec) {}
