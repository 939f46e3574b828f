package app.errors;

import app.mask2.DataMapper;

/**
 * The settings mapper the view-model graph hands to the player delegate and the effect processor
 * holder (filter and effect settings into the renderers' form).
 */
public class ErrorHandler extends DataMapper {
    public ErrorHandler() {
        super();
    }
}
