/*
 * Immutable record of one satellite: its prn, constellation type, elevation, azimuth and whether
 * it took part in the fix.
 */
package com.drarirex.sdgqwxjjdt.bean;

/**
 * 卫星状态 (GpsSatellite / GnssStatus)
 */
public class SatelliteInfo {
    private final int prn;
    private final int constellationType;
    private final float elevation;
    private final float azimuth;
    private final boolean usedInFix;

    public SatelliteInfo(int prn, float elevation, float azimuth) {
        // This short form is for sources without extra data. Constellation type becomes 0 and cn0
        // becomes 0, and hasAlmanac, hasEphemeris and usedInFix all become false.
        this(prn, 0, elevation, azimuth, 0, false, false, false);
    }

    public SatelliteInfo(int prn, int constellationType, float elevation, float azimuth, float cn0, boolean hasAlmanac, boolean hasEphemeris, boolean usedInFix) {
        this.prn = prn;
        this.constellationType = constellationType;
        this.elevation = elevation;
        this.azimuth = azimuth;
        this.usedInFix = usedInFix;
    }

    public int getPrn() {
        return prn;
    }

    public int getConstellationType() {
        return constellationType;
    }

    public float getElevation() {
        return elevation;
    }

    public float getAzimuth() {
        return azimuth;
    }

    public boolean isUsedInFix() {
        return usedInFix;
    }
}
