/*
 * Accessor pairs for a track level entry tying a grade level id and a key string to a
 * TrackLevelData object and a Metadata object, both held as links.
 */
package io.realm;

import br.com.brisavo.model.entity.Metadata;
import br.com.brisavo.model.entity.TrackLevelData;

public interface br_com_brisavo_model_entity_TrackLevelRealmProxyInterface {
    public String realmGet$gradelevelId();
    public void realmSet$gradelevelId(String value);
    public TrackLevelData realmGet$tracklevel();
    public void realmSet$tracklevel(TrackLevelData value);
    public String realmGet$key();
    public void realmSet$key(String value);
    public Metadata realmGet$metadata();
    public void realmSet$metadata(Metadata value);
}
