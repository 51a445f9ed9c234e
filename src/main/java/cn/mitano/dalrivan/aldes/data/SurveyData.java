/*
 * Serializable set of survey answers: adult and kid counts plus a series of int indexes. The
 * public constructor starts at one adult and zero for everything else. The Builder passes its own
 * fields through the private all-arguments constructor, so any value not set on it is 0, including
 * adults. The add and remove methods step the counts, keeping adults at least 1 and kids at least
 * 0, but the plain setters and the Builder accept any int.
 */
package cn.mitano.dalrivan.aldes.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field list changes the derived one and older
 * serialized copies no longer deserialize.
 */
public class SurveyData implements Serializable{

    /**
     * Counts are plain ints. Only the remove methods enforce floors, and addAdults and addKids
     * have no upper bound, so they wrap past Integer.MAX_VALUE like any int increment.
     */
    private int adults;
    private int kids;

    /**
     * Each index field is stored without a range check in this class; 0 is the default from the
     * public constructor.
     */
    private int dwellingIndex;
    private int livingIndex;
    private int areaIndex;

    private int allergiesIndex;
    private int headachesIndex;
    private int impactOnHealthIndex;
    private int improvingAirIndex;

    private int systemIndex;
    private int equipmentIndex;
    private int interestIndex;
    private int concernedIndex;
    private int whyIndex;

    /**
     * Sets the one field that differs from Java's zero default, adults = 1; the other assignments
     * restate zero.
     */
    public SurveyData() {
        adults = 1;
        kids = 0;
        livingIndex = 0;
        dwellingIndex = 0;
        areaIndex = 0;
        allergiesIndex = 0;
        headachesIndex = 0;
        impactOnHealthIndex = 0;
        improvingAirIndex = 0;
        systemIndex = 0;
        equipmentIndex = 0;
        interestIndex = 0;
        concernedIndex = 0;
        whyIndex = 0;
    }

    /**
     * Only Builder.build calls this. Its fourteen int parameters are matched by position, so
     * swapping two of them in either place still compiles but stores values in the wrong fields.
     */
    private SurveyData(int adults, int kids, int dwellingIndex, int livingIndex, int areaIndex, int allergiesIndex, int headachesIndex, int impactOnHealthIndex, int improvingAirIndex, int systemIndex, int equipmentIndex, int interestIndex, int concernedIndex, int whyIndex) {
        this.adults = adults;
        this.kids = kids;
        this.dwellingIndex = dwellingIndex;
        this.livingIndex = livingIndex;
        this.areaIndex = areaIndex;
        this.allergiesIndex = allergiesIndex;
        this.headachesIndex = headachesIndex;
        this.impactOnHealthIndex = impactOnHealthIndex;
        this.improvingAirIndex = improvingAirIndex;
        this.systemIndex = systemIndex;
        this.equipmentIndex = equipmentIndex;
        this.interestIndex = interestIndex;
        this.concernedIndex = concernedIndex;
        this.whyIndex = whyIndex;
    }

    public int getAdults() {
        return adults;
    }

    /**
     * Accepts any value, including 0 or negative, which removeAdults then leaves untouched.
     */
    public void setAdults(int adults) {
        this.adults = adults;
    }

    public int getKids() {
        return kids;
    }

    /**
     * Accepts any value; removeKids never lowers a negative count further.
     */
    public void setKids(int kids) {
        this.kids = kids;
    }

    public int getAllergiesIndex() {
        return allergiesIndex;
    }

    public void setAllergiesIndex(int allergiesIndex) {
        this.allergiesIndex = allergiesIndex;
    }

    public int getAreaIndex() {
        return areaIndex;
    }

    public void setAreaIndex(int areaIndex) {
        this.areaIndex = areaIndex;
    }

    public int getDwellingIndex() {
        return dwellingIndex;
    }

    public void setDwellingIndex(int dwellingIndex) {
        this.dwellingIndex = dwellingIndex;
    }

    public int getHeadachesIndex() {
        return headachesIndex;
    }

    public void setHeadachesIndex(int headachesIndex) {
        this.headachesIndex = headachesIndex;
    }

    public int getImpactOnHealthIndex() {
        return impactOnHealthIndex;
    }

    public void setImpactOnHealthIndex(int impactOnHealthIndex) {
        this.impactOnHealthIndex = impactOnHealthIndex;
    }

    public int getImprovingAirIndex() {
        return improvingAirIndex;
    }

    public void setImprovingAirIndex(int improvingAirIndex) {
        this.improvingAirIndex = improvingAirIndex;
    }

    public int getLivingIndex() {
        return livingIndex;
    }

    public void setLivingIndex(int livingIndex) {
        this.livingIndex = livingIndex;
    }

    public int getSystemIndex() {
        return systemIndex;
    }

    public void setSystemIndex(int systemIndex) {
        this.systemIndex = systemIndex;
    }

    public int getConcernedIndex() {
        return concernedIndex;
    }

    public void setConcernedIndex(int concernedIndex) {
        this.concernedIndex = concernedIndex;
    }

    public int getEquipmentIndex() {
        return equipmentIndex;
    }

    public void setEquipmentIndex(int equipmentIndex) {
        this.equipmentIndex = equipmentIndex;
    }

    public int getInterestIndex() {
        return interestIndex;
    }

    public void setInterestIndex(int interestIndex) {
        this.interestIndex = interestIndex;
    }

    public int getWhyIndex() {
        return whyIndex;
    }

    public void setWhyIndex(int whyIndex) {
        this.whyIndex = whyIndex;
    }

    public void removeAdults(){
        // Subtracts 1 only while the count is above 1: 3 becomes 2, and 1 stays 1. A count set to
        // 0 or below through setAdults is left as it is.
        adults -= (adults > 1) ? 1 : 0;
    }

    public void addAdults(){
        adults++;
    }

    public void removeKids(){
        // Subtracts 1 only while the count is positive: 2 becomes 1, and 0 stays 0.
        kids -= (kids > 0) ? 1 : 0;
    }

    public void addKids(){
        kids++;
    }

    /**
     * Fluent builder: each setter stores one value and returns this for chaining. build may be
     * called more than once, and each call gives a new SurveyData with the current values.
     */
    public static final class Builder {
        /**
         * Starts at 0, so build without setAdults gives zero adults, unlike the public
         * constructor's one.
         */
        private int mAdults;
        private int mKids;
        private int mDwellingIndex;
        private int mLivingIndex;
        private int mAreaIndex;
        private int mAllergiesIndex;
        private int mHeadachesIndex;
        private int mImpactOnHealthIndex;
        private int mImprovingAirIndex;
        private int mSystemIndex;
        private int mEquipmentIndex;
        private int mInterestIndex;
        private int mConcernedIndex;
        private int mWhyIndex;

        /**
         * Creates a builder with every field at 0.
         */
        public Builder() {
        }

        public Builder setAdults(int adults) {
            mAdults = adults;
            return this;
        }

        public Builder setKids(int kids) {
            mKids = kids;
            return this;
        }

        public Builder setDwellingIndex(int dwellingIndex) {
            mDwellingIndex = dwellingIndex;
            return this;
        }

        public Builder setLivingIndex(int livingIndex) {
            mLivingIndex = livingIndex;
            return this;
        }

        public Builder setAreaIndex(int areaIndex) {
            mAreaIndex = areaIndex;
            return this;
        }

        public Builder setAllergiesIndex(int allergiesIndex) {
            mAllergiesIndex = allergiesIndex;
            return this;
        }

        public Builder setHeadachesIndex(int headachesIndex) {
            mHeadachesIndex = headachesIndex;
            return this;
        }

        public Builder setImpactOnHealthIndex(int impactOnHealthIndex) {
            mImpactOnHealthIndex = impactOnHealthIndex;
            return this;
        }

        public Builder setImprovingAirIndex(int improvingAirIndex) {
            mImprovingAirIndex = improvingAirIndex;
            return this;
        }

        public Builder setSystemIndex(int systemIndex) {
            mSystemIndex = systemIndex;
            return this;
        }

        public Builder setEquipmentIndex(int equipmentIndex) {
            mEquipmentIndex = equipmentIndex;
            return this;
        }

        public Builder setInterestIndex(int interestIndex) {
            mInterestIndex = interestIndex;
            return this;
        }

        public Builder setConcernedIndex(int concernedIndex) {
            mConcernedIndex = concernedIndex;
            return this;
        }

        public Builder setWhyIndex(int whyIndex) {
            mWhyIndex = whyIndex;
            return this;
        }

        public SurveyData build() {
            // Arguments follow the private constructor's order: adults, kids, dwelling, living,
            // area, allergies, headaches, impact on health, improving air, system, equipment,
            // interest, concerned, why.
            return new SurveyData(mAdults, mKids, mDwellingIndex, mLivingIndex, mAreaIndex, mAllergiesIndex,
                    mHeadachesIndex, mImpactOnHealthIndex, mImprovingAirIndex, mSystemIndex, mEquipmentIndex,
                    mInterestIndex, mConcernedIndex, mWhyIndex);
        }
    }
}
