// Stand-in for the Play Games library's achievement (a plain stand-in): type 0 standard or
// 1 incremental, state 0 unlocked, 1 revealed or 2 hidden, and its steps.
package com.biswajit.gpgservicenew;

public class AchievementWrapper {
    private final String id;
    private final String name;
    private final String description;
    private final int type;
    private final int totalSteps;
    int state = 2;
    int currentSteps;
    long lastUpdated;

    public AchievementWrapper() {
        this("", "", "", 0, 0);
    }

    AchievementWrapper(String id, String name, String description, int type, int totalSteps) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.type = type;
        this.totalSteps = totalSteps;
    }

    /** Sets the steps; reaching the total unlocks it. */
    boolean setSteps(int steps) {
        int before = currentSteps;
        // The count can go down here, unlike Play Games, where setting fewer steps than an
        // achievement already has changes nothing.
        currentSteps = Math.min(steps, totalSteps);
        if (currentSteps == totalSteps) state = 0;
        lastUpdated = System.currentTimeMillis();
        return currentSteps != before;
    }

    public String GetAchievementId() {
        return id;
    }

    public String GetName() {
        return name;
    }

    public String GetDescription() {
        return description;
    }

    public int GetType() {
        return type;
    }

    public int GetState() {
        return state;
    }

    public int GetCurrentSteps() {
        return currentSteps;
    }

    public int GetTotalSteps() {
        return totalSteps;
    }

    public String GetFormattedCurrentSteps() {
        return String.valueOf(currentSteps);
    }

    public String GetFormattedTotalSteps() {
        return String.valueOf(totalSteps);
    }

    public long GetLastUpdatedTimestamp() {
        return lastUpdated;
    }

    public PlayerWrapper GetPlayer() {
        return new PlayerWrapper();
    }

    public String GetRevealedImageUri() {
        return "";
    }

    public String GetUnlockedImageUri() {
        return "";
    }

    /**
     * Always 0 here, unlike Play Games, which gives the achievement's experience points.
     */
    public long GetXpValue() {
        return 0;
    }
}
