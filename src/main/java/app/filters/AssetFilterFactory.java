/*
 * Turns a filter value string into an ImageFilter, mostly by loading a PNG lookup image from the
 * app's assets and wrapping it in a BitmapFilter. Both public create methods resolve the string
 * through FilterName.VALUE_TO_FILTER and reject values it does not know. They then hand the
 * resolved constant to buildFilter, one of them with a frame and one with none. buildFilter picks
 * a case per constant: nearly every case decodes the asset named by path or by a literal path and
 * builds a BitmapFilter, ADJUST builds an AdjustFilter with no asset, and constants without a case
 * fall back to a PassthroughFilter. Every decode reads through the single AssetManager held by the
 * instance, and nothing decoded is kept between calls.
 */
package app.filters;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.render.FilterFactory;
import app.imageprocessing.FilterFactoryImpl;

import app.effects2.FilterName;

import app.graphics.filters.AdjustFilter;
import app.graphics.filters.BitmapFilter;
import app.graphics.filters.PassthroughFilter;

import filter.ImageFilter;

import image.Frame;

import app.util.StringFormatter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds no state besides the asset manager, so repeated calls on one instance each build a new
 * filter object and, for bitmap cases, a newly decoded bitmap.
 */
public final class AssetFilterFactory
    implements FilterFactoryImpl {
    /**
     * Source of every lookup image; set once by the constructor and read only by decode. Being
     * public and final, other code can read it but not replace it.
     */
    public final AssetManager assets;

    /**
     * Stores the manager without checking it; a null manager is not noticed here and fails with a
     * NullPointerException only the first time a case that decodes an asset runs.
     */
    public AssetFilterFactory(AssetManager assets) {
        this.assets = assets;
    }

    /**
     * Resolves the value with no frame: the null image flows through buildFilter into whichever
     * filter is built, so BitmapFilter and PassthroughFilter receive null, while ADJUST ignores
     * the image either way.
     */
    @Override
    public ImageFilter createFilter(String filterValue) {
        FilterName f = FilterName.VALUE_TO_FILTER.get(filterValue);
        // A value with no map entry stops here with an IllegalArgumentException whose message
        // embeds the value, so no asset is opened and no filter is built for it.
        if (f == null) {
            throw new IllegalArgumentException(StringFormatter.concat("Filter (", filterValue, ") is not supported"));
        }
        return buildFilter(null, f);
    }

    /**
     * Same lookup and rejection as createFilter, differing only in passing the caller's frame on
     * to buildFilter, which hands it to every filter constructor that takes an image.
     */
    @Override
    public ImageFilter createFilterForImage(Frame image, String filterValue) {
        FilterName f = FilterName.VALUE_TO_FILTER.get(filterValue);
        if (f == null) {
            throw new IllegalArgumentException(StringFormatter.concat("Filter (", filterValue, ") is not supported"));
        }
        return buildFilter(image, f);
    }

    /**
     * Maps one resolved constant to a new filter. Each bitmap case opens and decodes its PNG on
     * every call, so two calls for the same constant give two separate bitmaps and two separate
     * filters; all bitmap cases pass the same trailing arguments false and 4. An IOException from
     * decode leaves this method unchecked, even though no throws clause declares it. Example: TEA
     * calls path(TEA), gets filters/molly/effects__color_filter__tea.png, decodes it and returns
     * new BitmapFilter(bitmap, image, false, 4).
     */
    public final ImageFilter buildFilter(Frame image, FilterName f) {
        // Switching on an enum reference throws NullPointerException when f is null; the two
        // create methods never pass null because they reject unknown values first, but direct
        // callers of this public method must not pass null either.
        switch (f) {
            case PINK: {
                // PINK, KIKI and KIWI name their asset as a literal rather than through path; the
                // literals equal what path returns for those constants, so moving one of these
                // assets means changing both places.
                Bitmap ref = decode("filters/other/pink_cube.png");
                return new BitmapFilter(ref, image, false, 4);
            }
            case KIKI: {
                Bitmap ref = decode("filters/other/kiki.png");
                return new BitmapFilter(ref, image, false, 4);
            }
            case KIWI: {
                Bitmap ref = decode("filters/other/kiwi.png");
                return new BitmapFilter(ref, image, false, 4);
            }

            // From here each bitmap case passes its own constant to path; nothing ties the case
            // label to that argument, so a case passing another constant would load that other
            // filter's image without any error.
            case AESTHETIC: {
                Bitmap ref = decode(path(FilterName.AESTHETIC));
                return new BitmapFilter(ref, image, false, 4);
            }
            case CAM: {
                Bitmap ref = decode(path(FilterName.CAM));
                return new BitmapFilter(ref, image, false, 4);
            }
            case CINEMATIC: {
                Bitmap ref = decode(path(FilterName.CINEMATIC));
                return new BitmapFilter(ref, image, false, 4);
            }
            case CINEMATIC_V: {
                Bitmap ref = decode(path(FilterName.CINEMATIC_V));
                return new BitmapFilter(ref, image, false, 4);
            }
            case CLEAN: {
                Bitmap ref = decode(path(FilterName.CLEAN));
                return new BitmapFilter(ref, image, false, 4);
            }
            case FOG: {
                Bitmap ref = decode(path(FilterName.FOG));
                return new BitmapFilter(ref, image, false, 4);
            }
            case LIME: {
                Bitmap ref = decode(path(FilterName.LIME));
                return new BitmapFilter(ref, image, false, 4);
            }
            case METALLIC_BLUE: {
                Bitmap ref = decode(path(FilterName.METALLIC_BLUE));
                return new BitmapFilter(ref, image, false, 4);
            }
            case MILKTEA: {
                Bitmap ref = decode(path(FilterName.MILKTEA));
                return new BitmapFilter(ref, image, false, 4);
            }
            case MOON: {
                Bitmap ref = decode(path(FilterName.MOON));
                return new BitmapFilter(ref, image, false, 4);
            }
            case OLD: {
                Bitmap ref = decode(path(FilterName.OLD));
                return new BitmapFilter(ref, image, false, 4);
            }
            case ORANGE_MOOD: {
                Bitmap ref = decode(path(FilterName.ORANGE_MOOD));
                return new BitmapFilter(ref, image, false, 4);
            }
            case ROSE_GOLD: {
                Bitmap ref = decode(path(FilterName.ROSE_GOLD));
                return new BitmapFilter(ref, image, false, 4);
            }
            case SUZU: {
                Bitmap ref = decode(path(FilterName.SUZU));
                return new BitmapFilter(ref, image, false, 4);
            }
            case TEA: {
                Bitmap ref = decode(path(FilterName.TEA));
                return new BitmapFilter(ref, image, false, 4);
            }
            case VIGNETTE: {
                Bitmap ref = decode(path(FilterName.VIGNETTE));
                return new BitmapFilter(ref, image, false, 4);
            }
            case _APOCO: {
                Bitmap ref = decode(path(FilterName._APOCO));
                return new BitmapFilter(ref, image, false, 4);
            }
            case GRAY_SKY: {
                Bitmap ref = decode(path(FilterName.GRAY_SKY));
                return new BitmapFilter(ref, image, false, 4);
            }
            case PURPLE_SKY: {
                Bitmap ref = decode(path(FilterName.PURPLE_SKY));
                return new BitmapFilter(ref, image, false, 4);
            }
            case _BLUE_SKY_TO_TURQUOISE: {
                Bitmap ref = decode(path(FilterName._BLUE_SKY_TO_TURQUOISE));
                return new BitmapFilter(ref, image, false, 4);
            }
            case _FIRE_TO_CYAN: {
                Bitmap ref = decode(path(FilterName._FIRE_TO_CYAN));
                return new BitmapFilter(ref, image, false, 4);
            }
            case _FIRE_TO_GREEN: {
                Bitmap ref = decode(path(FilterName._FIRE_TO_GREEN));
                return new BitmapFilter(ref, image, false, 4);
            }
            case _FIRE_TO_MAGENTA: {
                Bitmap ref = decode(path(FilterName._FIRE_TO_MAGENTA));
                return new BitmapFilter(ref, image, false, 4);
            }
            case _FIRE_TO_MINT: {
                Bitmap ref = decode(path(FilterName._FIRE_TO_MINT));
                return new BitmapFilter(ref, image, false, 4);
            }
            case _FIRE_TO_PURPLE: {
                Bitmap ref = decode(path(FilterName._FIRE_TO_PURPLE));
                return new BitmapFilter(ref, image, false, 4);
            }
            case _FIRE_TO_VELBERO_BLUE: {
                Bitmap ref = decode(path(FilterName._FIRE_TO_VELBERO_BLUE));
                return new BitmapFilter(ref, image, false, 4);
            }
            case _FIRE_TO_VELBERO_PINK: {
                Bitmap ref = decode(path(FilterName._FIRE_TO_VELBERO_PINK));
                return new BitmapFilter(ref, image, false, 4);
            }
            case _FIRE_TO_VELBERO_YELLOW: {
                Bitmap ref = decode(path(FilterName._FIRE_TO_VELBERO_YELLOW));
                return new BitmapFilter(ref, image, false, 4);
            }
            case BLUE_GRASS: {
                Bitmap ref = decode(path(FilterName.BLUE_GRASS));
                return new BitmapFilter(ref, image, false, 4);
            }
            case RED_GRASS: {
                Bitmap ref = decode(path(FilterName.RED_GRASS));
                return new BitmapFilter(ref, image, false, 4);
            }
            case _GREEN_TO_MINT: {
                Bitmap ref = decode(path(FilterName._GREEN_TO_MINT));
                return new BitmapFilter(ref, image, false, 4);
            }
            case PURPLE_GRASS: {
                Bitmap ref = decode(path(FilterName.PURPLE_GRASS));
                return new BitmapFilter(ref, image, false, 4);
            }
            case GREEN_FILM: {
                Bitmap ref = decode(path(FilterName.GREEN_FILM));
                return new BitmapFilter(ref, image, false, 4);
            }
            case JARMUSCH: {
                Bitmap ref = decode(path(FilterName.JARMUSCH));
                return new BitmapFilter(ref, image, false, 4);
            }
            case MARA: {
                Bitmap ref = decode(path(FilterName.MARA));
                return new BitmapFilter(ref, image, false, 4);
            }
            case MURATOVA: {
                Bitmap ref = decode(path(FilterName.MURATOVA));
                return new BitmapFilter(ref, image, false, 4);
            }
            case SAHARA: {
                Bitmap ref = decode(path(FilterName.SAHARA));
                return new BitmapFilter(ref, image, false, 4);
            }
            case SUMMER: {
                Bitmap ref = decode(path(FilterName.SUMMER));
                return new BitmapFilter(ref, image, false, 4);
            }
            case VARDA: {
                Bitmap ref = decode(path(FilterName.VARDA));
                return new BitmapFilter(ref, image, false, 4);
            }
            case WENDERS: {
                Bitmap ref = decode(path(FilterName.WENDERS));
                return new BitmapFilter(ref, image, false, 4);
            }
            case YOUTH: {
                Bitmap ref = decode(path(FilterName.YOUTH));
                return new BitmapFilter(ref, image, false, 4);
            }
            case WARM_LILAC: {
                Bitmap ref = decode(path(FilterName.WARM_LILAC));
                return new BitmapFilter(ref, image, false, 4);
            }
            case PALE_LILAC: {
                Bitmap ref = decode(path(FilterName.PALE_LILAC));
                return new BitmapFilter(ref, image, false, 4);
            }
            case BLOOM: {
                Bitmap ref = decode(path(FilterName.BLOOM));
                return new BitmapFilter(ref, image, false, 4);
            }
            case LIGHT_PINK: {
                Bitmap ref = decode(path(FilterName.LIGHT_PINK));
                return new BitmapFilter(ref, image, false, 4);
            }
            case BRIGHT_WHITE: {
                Bitmap ref = decode(path(FilterName.BRIGHT_WHITE));
                return new BitmapFilter(ref, image, false, 4);
            }
            case WARM_GREEN: {
                Bitmap ref = decode(path(FilterName.WARM_GREEN));
                return new BitmapFilter(ref, image, false, 4);
            }
            case COLD_WHITE: {
                Bitmap ref = decode(path(FilterName.COLD_WHITE));
                return new BitmapFilter(ref, image, false, 4);
            }
            case DEEP_GREEN: {
                Bitmap ref = decode(path(FilterName.DEEP_GREEN));
                return new BitmapFilter(ref, image, false, 4);
            }
            case WARM_WHITE: {
                Bitmap ref = decode(path(FilterName.WARM_WHITE));
                return new BitmapFilter(ref, image, false, 4);
            }
            case LIGHT_GREEN: {
                Bitmap ref = decode(path(FilterName.LIGHT_GREEN));
                return new BitmapFilter(ref, image, false, 4);
            }
            case COLD_GRAY: {
                Bitmap ref = decode(path(FilterName.COLD_GRAY));
                return new BitmapFilter(ref, image, false, 4);
            }
            case PALE_ORANGE: {
                Bitmap ref = decode(path(FilterName.PALE_ORANGE));
                return new BitmapFilter(ref, image, false, 4);
            }
            case COLD_GREEN: {
                Bitmap ref = decode(path(FilterName.COLD_GREEN));
                return new BitmapFilter(ref, image, false, 4);
            }
            case COLD_BLUE: {
                Bitmap ref = decode(path(FilterName.COLD_BLUE));
                return new BitmapFilter(ref, image, false, 4);
            }
            case ADJUST: {
                // ADJUST is the one case that opens no asset and ignores image; path has no entry
                // for it, so routing it through decode would hand path's default string to the
                // asset manager instead.
                return new AdjustFilter(false);
            }
            case RED: {
                Bitmap ref = decode(path(FilterName.RED));
                return new BitmapFilter(ref, image, false, 4);
            }
            case BLUE: {
                Bitmap ref = decode(path(FilterName.BLUE));
                return new BitmapFilter(ref, image, false, 4);
            }
            case PURPLE: {
                Bitmap ref = decode(path(FilterName.PURPLE));
                return new BitmapFilter(ref, image, false, 4);
            }
            case GREEN: {
                Bitmap ref = decode(path(FilterName.GREEN));
                return new BitmapFilter(ref, image, false, 4);
            }
            case TOTORO: {
                Bitmap ref = decode(path(FilterName.TOTORO));
                return new BitmapFilter(ref, image, false, 4);
            }
            case HOWL: {
                Bitmap ref = decode(path(FilterName.HOWL));
                return new BitmapFilter(ref, image, false, 4);
            }
            case CHIHIRO: {
                Bitmap ref = decode(path(FilterName.CHIHIRO));
                return new BitmapFilter(ref, image, false, 4);
            }
            case INDIE: {
                Bitmap ref = decode(path(FilterName.INDIE));
                return new BitmapFilter(ref, image, false, 4);
            }
            case SAPPHIRE: {
                Bitmap ref = decode(path(FilterName.SAPPHIRE));
                return new BitmapFilter(ref, image, false, 4);
            }
            case PANTHER: {
                Bitmap ref = decode(path(FilterName.PANTHER));
                return new BitmapFilter(ref, image, false, 4);
            }
            case COZY_FALL: {
                Bitmap ref = decode(path(FilterName.COZY_FALL));
                return new BitmapFilter(ref, image, false, 4);
            }
            case SUNSET: {
                Bitmap ref = decode(path(FilterName.SUNSET));
                return new BitmapFilter(ref, image, false, 4);
            }
            case MOODY_DARK: {
                Bitmap ref = decode(path(FilterName.MOODY_DARK));
                return new BitmapFilter(ref, image, false, 4);
            }
            case CRIMSON: {
                Bitmap ref = decode(path(FilterName.CRIMSON));
                return new BitmapFilter(ref, image, false, 4);
            }
            case MIDNIGHT: {
                Bitmap ref = decode(path(FilterName.MIDNIGHT));
                return new BitmapFilter(ref, image, false, 4);
            }
            case NIGHT_OUT: {
                Bitmap ref = decode(path(FilterName.NIGHT_OUT));
                return new BitmapFilter(ref, image, false, 4);
            }
            // NO_FILTER still decodes a lookup image and builds a BitmapFilter, unlike the default
            // branch below, which builds a PassthroughFilter and opens no asset.
            case NO_FILTER: {
                Bitmap ref = decode(path(FilterName.NO_FILTER));
                return new BitmapFilter(ref, image, false, 4);
            }
            case DARK_VELVET: {
                Bitmap ref = decode(path(FilterName.DARK_VELVET));
                return new BitmapFilter(ref, image, false, 4);
            }
            case DARK_BLUES: {
                Bitmap ref = decode(path(FilterName.DARK_BLUES));
                return new BitmapFilter(ref, image, false, 4);
            }
            // Reached by any FilterName constant with no case above; such a constant gets a
            // PassthroughFilter around image, which is null when reached through createFilter. A
            // new constant needs both a case here and an entry in path to get a lookup image.
            default: {
                return new PassthroughFilter(image);
            }
        }
    }

    /**
     * Returns the asset-relative PNG path for a constant, grouped by folder: other, vsco, magic
     * and molly. It opens nothing itself; buildFilter passes the result to decode. Java requires
     * case labels to be distinct, so each constant has at most one entry.
     */
    public final String path(FilterName filter) {
        switch (filter) {
            // Asset names do not always match the constant; INDIE loads indie_6.png, so search the
            // assets by the returned string rather than by the constant name.
            case INDIE:
                return "filters/other/indie_6.png";
            case KIWI:
                return "filters/other/kiwi.png";
            case KIKI:
                return "filters/other/kiki.png";
            case PINK:
                return "filters/other/pink_cube.png";

            case WARM_LILAC:
                return "filters/vsco/warm_lilac.png";
            case PALE_LILAC:
                return "filters/vsco/pale_lilac.png";
            // BLOOM sits among the vsco entries but loads pink_new.png from filters/other.
            case BLOOM:
                return "filters/other/pink_new.png";
            case LIGHT_PINK:
                return "filters/vsco/light_pink.png";
            case BRIGHT_WHITE:
                return "filters/vsco/bright_white.png";
            case WARM_GREEN:
                return "filters/vsco/warm_green.png";
            case COLD_WHITE:
                return "filters/vsco/cold_white.png";
            case DEEP_GREEN:
                return "filters/vsco/deep_green.png";
            case WARM_WHITE:
                return "filters/vsco/warm_white.png";
            case LIGHT_GREEN:
                return "filters/vsco/light_green.png";
            case COLD_GRAY:
                return "filters/vsco/cold_gray.png";
            case PALE_ORANGE:
                return "filters/vsco/pale_orange.png";
            case COLD_GREEN:
                return "filters/vsco/cold_green.png";
            // COLD_BLUE is likewise grouped with the vsco entries but loads from filters/magic.
            case COLD_BLUE:
                return "filters/magic/effects__color_filter__cold_blue.png";

            case RED:
                return "filters/other/new_red.png";
            case BLUE:
                return "filters/other/blue.png";
            case PURPLE:
                return "filters/other/purple.png";
            case GREEN:
                return "filters/other/green.png";
            case TOTORO:
                return "filters/other/totoro.png";
            case HOWL:
                return "filters/other/howl.png";
            case CHIHIRO:
                return "filters/other/chihiro.png";

            case AESTHETIC:
                return "filters/molly/effects__color_filter__aestetic.png";
            case CAM:
                return "filters/molly/effects__color_filter__cam.png";
            case CINEMATIC:
                return "filters/molly/effects__color_filter__cinematic.png";
            case CINEMATIC_V:
                return "filters/molly/effects__color_filter__cinematic_vintage.png";
            case CLEAN:
                return "filters/molly/effects__color_filter__clean.png";
            case FOG:
                return "filters/molly/effects__color_filter__fog.png";
            case LIME:
                return "filters/molly/effects__color_filter__lime.png";
            case METALLIC_BLUE:
                return "filters/molly/effects__color_filter__metalic_blue.png";
            case MILKTEA:
                return "filters/molly/effects__color_filter__milktea.png";
            case MOON:
                return "filters/molly/effects__color_filter__moon.png";
            case OLD:
                return "filters/molly/effects__color_filter__old.png";
            case ORANGE_MOOD:
                return "filters/molly/effects__color_filter__orange_mood.png";
            case ROSE_GOLD:
                return "filters/molly/effects__color_filter__rose_gold.png";
            case SUZU:
                return "filters/molly/effects__color_filter__suzu.png";
            case TEA:
                return "filters/molly/effects__color_filter__tea.png";
            case VIGNETTE:
                return "filters/molly/effects__color_filter__vignette.png";

            case _APOCO:
                return "filters/magic/effects__color_filter__apoco.png";
            // Constant and asset names differ in this run: GRAY_SKY and PURPLE_SKY load the
            // blue_sky_to_gray and blue_sky_to_purple images, and the GRASS constants below load
            // the green_to_blue, green_to_magenta and green_to_purple images.
            case GRAY_SKY:
                return "filters/magic/effects__color_filter__blue_sky_to_gray.png";
            case PURPLE_SKY:
                return "filters/magic/effects__color_filter__blue_sky_to_purple.png";
            case _BLUE_SKY_TO_TURQUOISE:
                return "filters/magic/effects__color_filter__blue_sky_to_turquoise.png";
            case _FIRE_TO_CYAN:
                return "filters/magic/effects__color_filter__fire_to_cyan.png";
            case _FIRE_TO_GREEN:
                return "filters/magic/effects__color_filter__fire_to_green.png";
            case _FIRE_TO_MAGENTA:
                return "filters/magic/effects__color_filter__fire_to_magenta.png";
            case _FIRE_TO_MINT:
                return "filters/magic/effects__color_filter__fire_to_mint.png";
            case _FIRE_TO_PURPLE:
                return "filters/magic/effects__color_filter__fire_to_purple.png";
            case _FIRE_TO_VELBERO_BLUE:
                return "filters/magic/effects__color_filter__fire_to_velbero_blue.png";
            case _FIRE_TO_VELBERO_PINK:
                return "filters/magic/effects__color_filter__fire_to_velbero_pink.png";
            case _FIRE_TO_VELBERO_YELLOW:
                return "filters/magic/effects__color_filter__fire_to_velbero_yellow.png";
            case BLUE_GRASS:
                return "filters/magic/effects__color_filter__green_to_blue.png";
            case RED_GRASS:
                return "filters/magic/effects__color_filter__green_to_magenta.png";
            case _GREEN_TO_MINT:
                return "filters/magic/effects__color_filter__green_to_mint.png";
            case PURPLE_GRASS:
                return "filters/magic/effects__color_filter__green_to_purple.png";
            case GREEN_FILM:
                return "filters/magic/effects__color_filter__green_film.png";
            case JARMUSCH:
                return "filters/magic/effects__color_filter__jarmusch.png";
            case MARA:
                return "filters/magic/effects__color_filter__b4b_01.png";
            case MURATOVA:
                return "filters/magic/effects__color_filter__muratova.png";
            case SAHARA:
                return "filters/magic/effects__color_filter__sahara.png";
            case SUMMER:
                return "filters/magic/effects__color_filter__summer.png";
            case VARDA:
                return "filters/magic/effects__color_filter__varda.png";
            case WENDERS:
                return "filters/magic/effects__color_filter__wenders.png";
            case YOUTH:
                return "filters/magic/effects__color_filter__youth.png";
            case CRIMSON:
                return "filters/other/crimson.png";
            case DARK_BLUES:
                return "filters/other/dark_blues.png";
            case SAPPHIRE:
                return "filters/other/sapphire.png";
            case PANTHER:
                return "filters/other/panther.png";
            // MOODY_DARK and COZY_FALL load dark_smooth.png and golden_autumn.png, again under
            // names unlike the constants.
            case MOODY_DARK:
                return "filters/other/dark_smooth.png";
            case COZY_FALL:
                return "filters/other/golden_autumn.png";
            case SUNSET:
                return "filters/other/sunset.png";

            case DARK_VELVET:
                return "filters/other/dark_velvet.png";
            case MIDNIGHT:
                return "filters/other/midnight.png";
            case NIGHT_OUT:
                return "filters/other/night_out.png";
            case NO_FILTER:
                return "filters/other/no_filt_lighter.png";
            // Constants without an entry, ADJUST included, get an empty string rather than an
            // exception, so a constant left out here is noticed only when decode tries to open
            // that string.
            default:
                return "";
        }
    }

    /**
     * Opens the asset, decodes it, and closes the stream through try-with-resources whether
     * decoding returns or throws. BitmapFactory.decodeStream returns null for data it cannot
     * decode, and that null is returned to the caller as is.
     */
    private Bitmap decode(String path) {
        try (InputStream is = assets.open(path)) {
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            // Failures while opening or closing, such as an absent asset, surface as the original
            // IOException rather than a wrapper; the throw keyword here only satisfies the
            // compiler, since sneakyThrow never returns.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the original checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no cast check happens and the throwable is thrown
        // unchanged; at the call site the compiler infers T as RuntimeException, which is why no
        // throws clause is needed upstream.
        throw (T) thrown;
    }
}
