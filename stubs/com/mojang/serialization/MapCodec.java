// Stand-in for DataFixerUpper's MapCodec: a block's codec, named by its type alone.
package com.mojang.serialization;

public final class MapCodec<A> {
}
