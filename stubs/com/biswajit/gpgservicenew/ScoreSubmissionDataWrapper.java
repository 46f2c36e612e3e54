// Stand-in for the Play Games library's score submission data (a plain stand-in).
package com.biswajit.gpgservicenew;

public class ScoreSubmissionDataWrapper {
    private final String leaderboardId;
    private final Result result;

    ScoreSubmissionDataWrapper(String leaderboardId, long score, boolean newBest) {
        this.leaderboardId = leaderboardId;
        this.result = new Result(score, newBest);
    }

    public String GetLeaderboardId() {
        return leaderboardId;
    }

    /** The result for a time span; the stand-in keeps one best score for every span. */
    public Result GetScoreResult(int timeSpan) {
        // timeSpan is ignored, unlike Play Games, which gives separate results for the daily,
        // weekly and all-time spans.
        return result;
    }

    public static class Result {
        private final long score;
        private final boolean newBest;

        Result(long score, boolean newBest) {
            this.score = score;
            this.newBest = newBest;
        }

        public String FormattedScore() {
            return String.valueOf(score);
        }

        public boolean NewBest() {
            return newBest;
        }

        public String ToString() {
            return "score=" + score + ", newBest=" + newBest;
        }
    }
}
