// Stand-in for the game-centre report uploader's report types.
package com.wali.gamecenter.report;

public enum ReportType {
    STATISTICS, PAY, LOGIN
}
