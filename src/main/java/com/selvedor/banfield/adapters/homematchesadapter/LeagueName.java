package com.selvedor.banfield.adapters.homematchesadapter;

/**
 * League title row; header is the translated league name and leagueId the key it came from.
 */
public class LeagueName extends Item {
    private String header;
    private String leagueId;

    public LeagueName(String header, String leagueId) {
        this.header = header;
        this.leagueId = leagueId;
    }

    public String getHeader() {
        return header;
    }

    @Override
    public int getTypeItem() {
        // League rows have their own type, separate from the live and upcoming headers.
        return TYPE_LEAGUE_NAME;
    }
}
