/*
 * Accessor pairs for one log entry: a track level id, an event name, a seconds count as a long,
 * progress as a double and a java.util.Date.
 */
package io.realm;

import java.util.Date;

public interface br_com_brisavo_model_entity_LogRealmProxyInterface {
    public String realmGet$trackLevelId();
    public void realmSet$trackLevelId(String value);
    public String realmGet$event();
    public void realmSet$event(String value);
    public long realmGet$seconds();
    public void realmSet$seconds(long value);
    public double realmGet$progress();
    public void realmSet$progress(double value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
}
