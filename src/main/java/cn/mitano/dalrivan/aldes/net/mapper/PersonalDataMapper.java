/*
 * Converts a web Profile into PersonalData by copying name, first name and zip code through
 * PersonalData's builder.
 */
package cn.mitano.dalrivan.aldes.net.mapper;

import android.content.res.Resources;
import android.support.annotation.NonNull;

import cn.mitano.dalrivan.aldes.data.PersonalData;
import cn.mitano.dalrivan.aldes.net.model.Profile;

public class PersonalDataMapper {

    private final Resources mResources;

    public PersonalDataMapper(@NonNull Resources resources) {
        mResources = resources;
    }


    /**
     * @param profile the profile to map
     * @return personal data
     */
    public PersonalData transform(Profile profile) {
        PersonalData.Builder builder = new PersonalData.Builder();
        // The first name goes into the last-name slot, the reverse of ProfileMapper, so a round
        // trip keeps it; a null profile throws here.
        builder.setName(profile.getName())
                .setLastName(profile.getFirstName())
                .setPostCode(profile.getZipCode());

        return builder.build();
    }


}
