/*
 * Defines a fixed set of filter constants, each holding the string it is named by, and builds a
 * lookup from that string back to its constant when the enum is first initialized. The static
 * block walks values() in declaration order and fills a LinkedHashMap, so the map iterates in the
 * same order as the constants. Lookups must match a value exactly, including case and spaces:
 * "default" and "Bright White" are keys, but "Default" is not.
 */
package app.effects2;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public enum FilterName {
   _APOCO("_Apoco"),
   _BLUE_SKY_TO_TURQUOISE("_BlueSkyToTurquoise"),
   _FIRE_TO_CYAN("_FireToCyan"),
   _FIRE_TO_GREEN("_FireToGreen"),
   _FIRE_TO_MAGENTA("_FireToMagenta"),
   _FIRE_TO_MINT("_FireToMint"),
   _FIRE_TO_PURPLE("_FireToPurple"),
   _FIRE_TO_VELBERO_BLUE("_FireToVELBERO_BLUE"),
   _FIRE_TO_VELBERO_PINK("_FireToVELBERO_Pink"),
   _FIRE_TO_VELBERO_YELLOW("_FireToVELBERO_Yellow"),
   _GREEN_TO_MINT("_GreenToMint"),
   DEFAULT("default"),
   ADJUST("adjust"),
   AESTHETIC("Aesthetic"),
   BLOOM("Bloom"),
   BLUE("Blue"),
   BLUE_GRASS("Blue Grass"),
   BRIGHT_WHITE("Bright White"),
   CAM("Cam"),
   CHIHIRO("Chihiro"),
   CINEMATIC("Cinematic"),
   CINEMATIC_V("Cinematic V"),
   CLEAN("Clean"),
   COLD_BLUE("Cold Blue"),
   COLD_GRAY("Cold Gray"),
   COLD_GREEN("Cold Green"),
   COLD_WHITE("Cold White"),
   COZY_FALL("cozy_fall"),
   CRIMSON("Crimson"),
   DARK_VELVET("Dark Velvet"),
   DARK_BLUES("Dark Blues"),
   DEEP_GREEN("Deep Green"),
   FOG("Fog"),
   GRAY_SKY("Gray Sky"),
   GREEN("Green"),
   GREEN_FILM("Green Film"),
   HOWL("Howl"),
   INDIE("Indie"),
   JARMUSCH("Jarmusch"),
   KIKI("Kiki"),
   KIWI("Kiwi"),
   LIGHT_GREEN("Light Green"),
   LIGHT_PINK("Light Pink"),
   LIME("Lime"),
   MARA("Mara"),
   METALLIC_BLUE("Metallic Blue"),
   MIDNIGHT("Midnight"),
   MILKTEA("Milktea"),
   MOODY_DARK("Moody Dark"),
   MOON("Moon"),
   MURATOVA("Muratova"),
   NIGHT_OUT("Night Out"),
   NO_FILTER("No Filter"),
   OLD("Old"),
   ORANGE_MOOD("Orange Mood"),
   PALE_LILAC("Pale Lilac"),
   PALE_ORANGE("Pale Orange"),
   PANTHER("Panther"),
   PINK("Pink"),
   PURPLE("Purple"),
   PURPLE_GRASS("Purple Grass"),
   PURPLE_SKY("Purple Sky"),
   RED("Red"),
   RED_GRASS("Red Grass"),
   ROSE_GOLD("Rose Gold"),
   SAHARA("Sahara"),
   SAPPHIRE("Sapphire"),
   SUMMER("Summer"),
   SUNSET("Sunset"),
   SUZU("Suzu"),
   TEA("Tea"),
   TOTORO("Totoro"),
   VARDA("Varda"),
   VIGNETTE("Vignette"),
   WARM_GREEN("Warm Green"),
   WARM_LILAC("Warm Lilac"),
   WARM_WHITE("Warm White"),
   WENDERS("Wenders"),
   YOUTH("Youth");

   /**
    * Created with a null marker; the companion class holds no members here.
    */
   public static final companion Companion = new companion(null);
   @NotNull
   public static final Map<String, FilterName> VALUE_TO_FILTER;
   @NotNull
   private final String value;

   static {
      FilterName[] filters = values();
      // mapCapacity sizes the map so all entries fit without rehashing; for the 79 constants here
      // it yields 106.
      int capacity = MapsKt.mapCapacity(filters.length);
      // The capacity comes from MapsKt.mapCapacity but is never below 16.
      LinkedHashMap<String, FilterName> valueToFilter = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
      FilterName[] entries = filters;
      int index = 0;

      for(int count = filters.length; index < count; ++index) {
         FilterName filter = entries[index];
         // If two constants ever shared a value, put would keep only the later one in the map.
         valueToFilter.put(filter.value, filter);
      }

      VALUE_TO_FILTER = valueToFilter;
   }

   private FilterName(String value) {
      this.value = value;
   }

   @NotNull
   public final String getValue() {
      return this.value;
   }

   public static final class companion {
      public companion(DefaultConstructorMarker marker) {
      }
   }
}
