/*
 * Each name is one random surname character plus, with equal odds, one or two given-name
 * characters. The given-name characters are drawn independently from a fixed pool, so a repeat
 * such as 伟伟 can occur.
 */
package com.drarirex.sdgqwxjjdt.util;

import java.util.Random;

/** Random plausible Chinese full names (surname + one or two given characters). */
public class ChineseNameGenerator {
    private static final String SURNAMES = "王李张刘陈杨黄赵吴周徐孙马朱胡郭何高林罗郑梁谢宋唐许韩冯邓曹彭曾肖田董袁潘于蒋蔡余杜叶程苏魏吕丁任沈姚卢姜崔钟谭陆汪范金石廖贾夏韦付方白邹孟熊秦邱江尹薛闫段雷侯龙史陶黎贺顾毛郝龚邵万钱严覃武戴莫孔向汤";
    private static final String GIVEN = "伟芳娜秀英敏静丽强磊军洋勇艳杰娟涛明超兰霞平刚桂华建国文辉玉萍红鹏宇浩晨欣怡婷雪梅琳晓波斌宁峰凯俊佳子轩思雨嘉航博涵睿彤瑶颖";
    /**
     * Per-instance generator with no fixed seed, so names differ from run to run.
     */
    private final Random random = new Random();

    public String fullName() {
        StringBuilder name = new StringBuilder().append(SURNAMES.charAt(random.nextInt(SURNAMES.length())));
        int count = random.nextBoolean() ? 1 : 2;
        for (int i = 0; i < count; i++) {
            name.append(GIVEN.charAt(random.nextInt(GIVEN.length())));
        }
        return name.toString();
    }
}
