/*
 * Accessor pairs for a result carrying a list of Profile objects and a single linked User.
 */
package io.realm;

import br.com.brisavo.model.entity.Profile;
import br.com.brisavo.model.entity.User;

public interface br_com_brisavo_model_entity_ResultRealmProxyInterface {
    public RealmList<Profile> realmGet$profiles();
    public void realmSet$profiles(RealmList<Profile> value);
    public User realmGet$user();
    public void realmSet$user(User value);
}
