/*
 * Features a user can hold; MAP_VR decides whether the paywall applies.
 */
package com.drarirex.net.constants;

public enum FeatureEnum {
    MAP_VR
}
