/*
 * Holds int arrays of resource ids, built once when the class loads. An entry's position in an
 * array is the index a caller uses on the TypedArray read with that array, so inserting, removing
 * or reordering entries shifts every later index. In every array the ids run in ascending order,
 * which the styled-attribute lookup expects, so edits must keep that order. The fields are final
 * but their elements are not, so every reader shares the same writable array instance.
 */
package com.belvaria.mxmusicplayer;

// Attribute id arrays used to read styled attributes.
public final class ResourceIds {
   /**
    * Holds 29 ids, read at indexes 0 to 28. Five of the six ids in ids5 also appear here, among
    * them 2130837933, which is the last entry in both arrays.
    */
   public static final int[] ids1 = new int[]{
      2130837555, 2130837556, 2130837557, 2130837615, 2130837616, 2130837617, 2130837618, 2130837619, 2130837620, 2130837622,
      2130837629, 2130837630, 2130837646, 2130837684, 2130837685, 2130837686, 2130837687, 2130837688, 2130837695, 2130837698,
      2130837715, 2130837774, 2130837787, 2130837792, 2130837793, 2130837893, 2130837896, 2130837924, 2130837933
   };
   /**
    * A single id at index 0; the same id opens ids34.
    */
   public static final int[] ids2 = new int[]{16842931};
   /**
    * Empty, so a TypedArray read with it has length 0 and no index to read.
    */
   public static final int[] ids4 = new int[0];
   public static final int[] ids5 = new int[]{2130837555, 2130837556, 2130837597, 2130837684, 2130837896, 2130837933};
   public static final int[] ids6 = new int[]{2130837647, 2130837696};
   /**
    * Declared after ids6; declaration order has no effect, because callers reach each array only
    * by its name.
    */
   public static final int[] ids3 = new int[]{16843071};
   /**
    * Seven ids at indexes 0 to 6, starting with 16842994, which ids65 holds at index 1.
    */
   public static final int[] ids7 = new int[]{16842994, 2130837579, 2130837706, 2130837707, 2130837771, 2130837841, 2130837842};
   public static final int[] ids8 = new int[]{16843033, 2130837852, 2130837922, 2130837923};
   public static final int[] ids9 = new int[]{16843074, 2130837919, 2130837920, 2130837921};
   /**
    * Both ids10 and ids11 start with 16842804, so that id is read at index 0 from either array;
    * ids10 has 7 entries and ids11 has 8.
    */
   public static final int[] ids10 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
   public static final int[] ids11 = new int[]{16842804, 2130837550, 2130837551, 2130837552, 2130837553, 2130837554, 2130837673, 2130837902};
   /**
    * The largest set, with 119 ids, so valid indexes run from 0 to 118: 16842839 sits at index 0
    * and 2130837958 at index 118. Adding one id in the middle moves the index of every later entry
    * up by one.
    */
   public static final int[] ids12 = new int[]{
      16842839,
      16842926,
      2130837505,
      2130837506,
      2130837507,
      2130837508,
      2130837509,
      2130837510,
      2130837511,
      2130837512,
      2130837513,
      2130837514,
      2130837515,
      2130837516,
      2130837517,
      2130837519,
      2130837520,
      2130837521,
      2130837522,
      2130837523,
      2130837524,
      2130837525,
      2130837526,
      2130837527,
      2130837528,
      2130837529,
      2130837530,
      2130837531,
      2130837532,
      2130837533,
      2130837534,
      2130837535,
      2130837538,
      2130837539,
      2130837540,
      2130837541,
      2130837542,
      2130837549,
      2130837572,
      2130837573,
      2130837574,
      2130837575,
      2130837576,
      2130837577,
      2130837581,
      2130837582,
      2130837585,
      2130837586,
      2130837602,
      2130837603,
      2130837604,
      2130837605,
      2130837606,
      2130837607,
      2130837608,
      2130837609,
      2130837610,
      2130837612,
      2130837621,
      2130837627,
      2130837628,
      2130837631,
      2130837633,
      2130837640,
      2130837642,
      2130837643,
      2130837644,
      2130837645,
      2130837686,
      2130837694,
      2130837704,
      2130837705,
      2130837708,
      2130837709,
      2130837710,
      2130837711,
      2130837712,
      2130837713,
      2130837714,
      2130837781,
      2130837782,
      2130837783,
      2130837786,
      2130837788,
      2130837797,
      2130837798,
      2130837799,
      2130837800,
      2130837827,
      2130837828,
      2130837829,
      2130837830,
      2130837848,
      2130837849,
      2130837900,
      2130837903,
      2130837904,
      2130837905,
      2130837906,
      2130837907,
      2130837908,
      2130837909,
      2130837910,
      2130837911,
      2130837912,
      2130837934,
      2130837935,
      2130837936,
      2130837937,
      2130837949,
      2130837950,
      2130837951,
      2130837952,
      2130837953,
      2130837954,
      2130837955,
      2130837956,
      2130837957,
      2130837958
   };
   public static final int[] ids13 = new int[]{2130837546, 2130837801};
   /**
    * ids14 and ids15 share their first and last ids, 2130837853 and 2130837884, and differ only at
    * index 1.
    */
   public static final int[] ids14 = new int[]{2130837853, 2130837854, 2130837884};
   public static final int[] ids15 = new int[]{2130837853, 2130837867, 2130837884};
   public static final int[] ids16 = new int[]{2130837543};
   public static final int[] ids17 = new int[]{2130837590, 2130837591, 2130837592, 2130837593, 2130837594};
   public static final int[] ids18 = new int[]{2130837560, 2130837568, 2130837569, 2130837570, 2130837571, 2130837851};
   public static final int[] ids19 = new int[]{2130837589};
   /**
    * Holds 11 ids, and each one also appears in ids21, which adds 2130837868, 2130837886 and
    * 2130837888. The same id can therefore sit at different indexes in the two arrays: 2130837877
    * is at index 8 here but at index 9 in ids21.
    */
   public static final int[] ids20 = new int[]{
      2130837853,
      2130837854,
      2130837858,
      2130837859,
      2130837860,
      2130837861,
      2130837862,
      2130837863,
      2130837877,
      2130837884,
      2130837887
   };
   public static final int[] ids21 = new int[]{
      2130837853,
      2130837854,
      2130837858,
      2130837859,
      2130837860,
      2130837861,
      2130837862,
      2130837863,
      2130837868,
      2130837877,
      2130837884,
      2130837886,
      2130837887,
      2130837888
   };
   public static final int[] ids22 = new int[]{16843173, 16843551, 2130837544};
   public static final int[] ids23 = new int[]{2130837823};
   public static final int[] ids24 = new int[]{16843015, 2130837583, 2130837584};
   public static final int[] ids25 = new int[]{
      2130837595,
      2130837600,
      2130837634,
      2130837635,
      2130837636,
      2130837637,
      2130837641,
      2130837669,
      2130837670,
      2130837671,
      2130837718,
      2130837802,
      2130837803,
      2130837804,
      2130837843,
      2130837844,
      2130837944,
      2130837945
   };
   public static final int[] ids26 = new int[]{2130837547, 2130837548, 2130837562, 2130837601, 2130837638, 2130837682, 2130837846, 2130837915};
   public static final int[] ids27 = new int[]{2130837624, 2130837625, 2130837626};
   public static final int[] ids28 = new int[]{2130837674, 2130837675, 2130837676, 2130837677, 2130837678, 2130837679};
   public static final int[] ids29 = new int[]{16844082, 16844083, 16844095, 2130837672, 2130837680, 2130837681};
   public static final int[] ids30 = new int[]{2130837658, 2130837660, 2130837661, 2130837667};
   public static final int[] ids31 = new int[]{2130837656, 2130837657};
   public static final int[] ids32 = new int[]{2130837655, 2130837659, 2130837662, 2130837663, 2130837664, 2130837665, 2130837666};
   public static final int[] ids33 = new int[]{
      16842927, 16842948, 16843046, 16843047, 16843048, 2130837630, 2130837632, 2130837748, 2130837839
   };
   /**
    * Four ids; index 0 holds the id that ids2 contains alone, so that id is read at index 0 from
    * either array.
    */
   public static final int[] ids34 = new int[]{16842931, 16842996, 16842997, 16843137};
   public static final int[] ids35 = new int[]{16843436, 16843437};
   public static final int[] ids36 = new int[]{2130837587, 2130837692, 2130837693};
   public static final int[] ids37 = new int[]{2130837743};
   public static final int[] ids38 = new int[]{2130837749, 2130837750, 2130837751, 2130837752};
   /**
    * Thirteen consecutive ids, from 2130837754 to 2130837766, at indexes 0 to 12.
    */
   public static final int[] ids39 = new int[]{
      2130837754, 2130837755, 2130837756, 2130837757, 2130837758, 2130837759, 2130837760, 2130837761, 2130837762, 2130837763, 2130837764, 2130837765, 2130837766
   };
   public static final int[] ids40 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
   /**
    * Holds 23 ids: the 13 ids from 16842754 to 16843375 fill indexes 0 to 12, and the 10 ids from
    * 2130837518 up fill indexes 13 to 22. Five of the six ids in ids40 also appear here, at
    * indexes that differ from their places in ids40.
    */
   public static final int[] ids41 = new int[]{
      16842754,
      16842766,
      16842960,
      16843014,
      16843156,
      16843230,
      16843231,
      16843233,
      16843234,
      16843235,
      16843236,
      16843237,
      16843375,
      2130837518,
      2130837536,
      2130837537,
      2130837545,
      2130837614,
      2130837689,
      2130837690,
      2130837775,
      2130837838,
      2130837938
   };
   public static final int[] ids42 = new int[]{
      16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130837789, 2130837891
   };
   public static final int[] ids43 = new int[]{2130837769, 2130837770};
   public static final int[] ids44 = new int[]{2130837767, 2130837768};
   public static final int[] ids45 = new int[]{2130837784, 2130837785};
   public static final int[] ids46 = new int[]{16843126, 16843465, 2130837776};
   public static final int[] ids47 = new int[]{2130837890};
   public static final int[] ids48 = new int[]{2130837777, 2130837780};
   public static final int[] ids49 = new int[]{
      16842948, 16842993, 2130837650, 2130837651, 2130837652, 2130837653, 2130837654, 2130837700, 2130837805, 2130837845, 2130837889
   };
   public static final int[] ids50 = new int[]{2130837820, 2130837821, 2130837822};
   public static final int[] ids51 = new int[]{
      16843037, 2130837808, 2130837809, 2130837810, 2130837811, 2130837812, 2130837813, 2130837814, 2130837815, 2130837816, 2130837817, 2130837818, 2130837819
   };
   /**
    * Holds 17 ids at indexes 0 to 16; its first entry, 16842970, is also index 1 of ids63.
    */
   public static final int[] ids52 = new int[]{
      16842970,
      16843039,
      16843296,
      16843364,
      2130837596,
      2130837613,
      2130837623,
      2130837683,
      2130837691,
      2130837699,
      2130837795,
      2130837796,
      2130837825,
      2130837826,
      2130837892,
      2130837897,
      2130837948
   };
   public static final int[] ids53 = new int[]{2130837580, 2130837611, 2130837824};
   public static final int[] ids54 = new int[]{
      2130837565,
      2130837566,
      2130837567,
      2130837648,
      2130837649,
      2130837753,
      2130837831,
      2130837832,
      2130837833,
      2130837834,
      2130837939,
      2130837940,
      2130837946,
      2130837947
   };
   /**
    * Holds 23 ids at indexes 0 to 22. It shares 2130837853 (index 0) and 2130837884 (index 21)
    * with ids14, ids15, ids20 and ids21, each of which holds 2130837853 at index 0 but 2130837884
    * at a different index.
    */
   public static final int[] ids55 = new int[]{
      2130837853,
      2130837855,
      2130837856,
      2130837857,
      2130837864,
      2130837865,
      2130837866,
      2130837869,
      2130837870,
      2130837871,
      2130837872,
      2130837873,
      2130837874,
      2130837875,
      2130837876,
      2130837878,
      2130837879,
      2130837880,
      2130837881,
      2130837882,
      2130837883,
      2130837884,
      2130837885
   };
   public static final int[] ids56 = new int[]{2130837701, 2130837702};
   /**
    * Its id 2130837787 at index 4 also appears in ids1 and ids62, at other indexes.
    */
   public static final int[] ids57 = new int[]{16842930, 16843126, 16843131, 16843362, 2130837787};
   public static final int[] ids58 = new int[]{2130837835, 2130837836, 2130837837};
   /**
    * Holds 14 ids; 16843074 at index 2 is the same id that ids9 holds at index 0.
    */
   public static final int[] ids59 = new int[]{
      16843044,
      16843045,
      16843074,
      2130837840,
      2130837850,
      2130837898,
      2130837899,
      2130837901,
      2130837916,
      2130837917,
      2130837918,
      2130837941,
      2130837942,
      2130837943
   };
   public static final int[] ids60 = new int[]{2130837913};
   /**
    * Holds 13 ids; its last two, 2130837673 and 2130837902, are also the last two entries of
    * ids11.
    */
   public static final int[] ids61 = new int[]{
      16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 2130837673, 2130837902
   };
   /**
    * Holds 29 ids at indexes 0 to 28, the same count as ids1. The two arrays share several ids at
    * different positions: 2130837615 is index 3 in ids1 but index 5 here, so an index from one
    * array cannot be used with the other.
    */
   public static final int[] ids62 = new int[]{
      16842927,
      16843072,
      2130837578,
      2130837598,
      2130837599,
      2130837615,
      2130837616,
      2130837617,
      2130837618,
      2130837619,
      2130837620,
      2130837715,
      2130837716,
      2130837717,
      2130837772,
      2130837773,
      2130837787,
      2130837893,
      2130837894,
      2130837895,
      2130837924,
      2130837925,
      2130837926,
      2130837927,
      2130837928,
      2130837929,
      2130837930,
      2130837931,
      2130837932
   };
   public static final int[] ids63 = new int[]{16842752, 16842970, 2130837778, 2130837779, 2130837914};
   public static final int[] ids64 = new int[]{16842964, 2130837558, 2130837559};
   public static final int[] ids65 = new int[]{16842960, 16842994, 16842995};
   public static final int[] ids66 = new int[]{2130837959, 2130837960, 2130837961, 2130837962};
   public static final int[] ids67 = new int[]{
      2130837561, 2130837563, 2130837564, 2130837588, 2130837668, 2130837703, 2130837794, 2130837806, 2130837807, 2130837847
   };
   public static final int[] ids68 = new int[]{2130837504, 2130837790, 2130837791};
}
