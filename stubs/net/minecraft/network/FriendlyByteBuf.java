// Stand-in for Minecraft's FriendlyByteBuf: a netty buffer that also writes enums.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    /** writeEnum */
    public FriendlyByteBuf m_130068_(Enum<?> value) {
        // Writes the ordinal as a four-byte int, where the game writes a VarInt.
        source.writeInt(value.ordinal());
        return this;
    }

    /** readEnum */
    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        return type.getEnumConstants()[source.readInt()];
    }

    public ByteBuf writeByte(int value) { return source.writeByte(value); }
    public byte readByte() { return source.readByte(); }
    public ByteBuf writeFloat(float value) { return source.writeFloat(value); }
    public float readFloat() { return source.readFloat(); }
    public ByteBuf writeBoolean(boolean value) { return source.writeBoolean(value); }
    public boolean readBoolean() { return source.readBoolean(); }
}
