package com.velbero.app.feature.common.editor.data;

import core.VoidValue;

import functions.OneArgFunction;

import functionsupport.FunctionBase;

import jsonformat.JsonSettings;

// Turns on a flag of the JSON settings it is given.
public final class MarkEnabled extends FunctionBase implements OneArgFunction {
    public static final MarkEnabled INSTANCE = new MarkEnabled();

    public MarkEnabled() {
        super(1);
    }

    @Override
    public Object invoke(Object settings) {
        ((JsonSettings) settings).enabled = true;
        return VoidValue.INSTANCE;
    }
}
