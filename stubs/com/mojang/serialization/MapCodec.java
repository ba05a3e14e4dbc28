// Stand-in for DataFixerUpper's MapCodec: named by type only.
package com.mojang.serialization;

public final class MapCodec<A> {
}
