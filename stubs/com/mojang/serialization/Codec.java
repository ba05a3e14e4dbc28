// Stand-in for DataFixerUpper's Codec: a value to plain tag data and back.
package com.mojang.serialization;

public interface Codec<A> {
    Object encode(A value);

    A decode(Object data);
}
