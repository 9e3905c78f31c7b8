/*
 * Holds one paddock sign override: a name, an icon location and a color. It can be written to and
 * read from a network buffer, or built from JSON.
 */
package jp.galtazo.server.entity.obj.sign;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public record PaddockSignOverride(String name, ResourceLocation icon, int color) {
    /**
     * Fields are written in the order name, icon, color; decode must read them back in that same
     * order, or the values shift.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(name);
        buf.m_130085_(icon);
        buf.writeInt(color);
    }

    /**
     * Decodes the data from a FriendlyByteBuf
     */
    public static PaddockSignOverride decode(FriendlyByteBuf buf) {
        String name = buf.m_130277_();
        ResourceLocation icon = buf.m_130281_();
        int color = buf.readInt();
        return new PaddockSignOverride(name, icon, color);
    }

    /**
     * Returns a PaddockSignOverride from a JsonObject
     */
    public static PaddockSignOverride fromJson(JsonObject json) {
        // A missing key makes json.get return null, and calling getAsString or getAsInt on it
        // throws; PaddockSignListener catches this and skips the file.
        String name = json.get("name").getAsString();
        String loc = json.get("location").getAsString();
        int color = json.get("color_index").getAsInt();
        // Builds the icon ResourceLocation from the location string using ':' as the separator, as
        // in "modid:name".
        ResourceLocation resourceloc = ResourceLocation.m_135822_(loc, ':');
        return new PaddockSignOverride(name, resourceloc, color);
    }
}
