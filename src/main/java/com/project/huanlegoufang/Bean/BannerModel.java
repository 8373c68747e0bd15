/*
 * Plain holder of two public string lists, image entries and tip texts, with no logic.
 */
package com.project.huanlegoufang.Bean;

import java.util.List;

public class BannerModel {
    public List<String> imgs;
    public List<String> tips;

}
