package com.selvedor.banfield.adapters.livescores;

/**
 * Row for a large ad slot; it carries the ad unit id the slot loads.
 */
public class AdMobLargeBanner extends Item {
    private String unitId;

    public AdMobLargeBanner(String unitId) {
        // The unit id is given per row, so each slot can load a different ad unit.
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }

    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_LARGE_BANNER;
    }
}
