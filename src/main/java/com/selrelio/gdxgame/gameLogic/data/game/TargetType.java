package com.selrelio.gdxgame.gameLogic.data.game;

/**
 * What an achievement counts. chengjiu.json names it by ordinal (TargetType.values()[n]), in the
 * order of MyAchieventData.AchievementType, so constants are only ever added at the end.
 */
public enum TargetType {
    GetGold,
    GetSilver,
    GetCopper,
    GetCalabash,
    RushTime,
    BiggerTime,
    MagnetTime,
    TreadMonster,
    InterceptMissiles,
    Squat,
    Jump,
    DoubleJump,
    HaveRole,
    HaveClothes,
    GetGameCOIN,
    GetDiamond,
    GetMount,
    GetPet,
    GetMaxRole,
    GetMaxMount,
    RunLength,
    SingleScore,
    PlunderedTreasure,
    GetBouns,
    StartTreasure
}
