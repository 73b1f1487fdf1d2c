/*
 * Holds the name string of the app's custom NNI_MESSAGE permission.
 */
package com.milevo.SKZOMVA;

public final class Manifest
{
    public static final class permission
    {
        public static final String NNI_MESSAGE="com.milevo.SKZOMVA.permission.NNI_MESSAGE";
    }
}
