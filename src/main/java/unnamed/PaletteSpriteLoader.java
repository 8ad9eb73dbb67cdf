/*
 * Builds recolored character-part images from a packed resource section. Each load method opens a
 * section, registers pairs that map a base palette's colors to a variant palette's colors, reads
 * the section's first chunk into a byte array, rewrites the PNG palette entries and their CRC, and
 * hands the bytes to ResourceLoader.createImage. The loaders share mutable fields: the open
 * stream, the offset table, the stream position and the color map. Calls therefore must not
 * overlap, and each load must finish before the next one starts. Inside a load the order is fixed:
 * openSection, setGrayscale, addColorMapping, readChunk, applyPalette, then clearMappings and
 * releaseStream.
 */
package unnamed;

import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public class PaletteSpriteLoader {

  /**
   * Result slots, one per load method; each load overwrites its own slot and leaves the others
   * untouched.
   */
  public Image bodyImage;
  public Image headImage;
  public Image tailImage;
  public Image faceImage;
  public Image hatImage;
  public Image shoeImage;
  public Image eyeImage;
  /**
   * Colors are packed as 0xRRGGBB ints, the form applyPalette compares against. Each part has one
   * base palette and eight targets, paired index by index. Body uses palette1–8 with palette2 as
   * base, head 9–16 with base 9, tail 17–24 with base 18, face 25–32 with base 25, hat 33–40 with
   * base 33, shoe 41–48 with base 41, and eye 49–56 with base 49.
   */
  public int[] palette1;
  public int[] palette2;
  public int[] palette3;
  public int[] palette4;
  public int[] palette5;
  public int[] palette6;
  public int[] palette7;
  public int[] palette8;
  public int[] palette9;
  public int[] palette10;
  public int[] palette11;
  public int[] palette12;
  public int[] palette13;
  public int[] palette14;
  public int[] palette15;
  public int[] palette16;
  public int[] palette17;
  public int[] palette18;
  public int[] palette19;
  public int[] palette20;
  public int[] palette21;
  public int[] palette22;
  public int[] palette23;
  public int[] palette24;
  public int[] palette25;
  public int[] palette26;
  public int[] palette27;
  public int[] palette28;
  public int[] palette29;
  public int[] palette30;
  public int[] palette31;
  public int[] palette32;
  public int[] palette33;
  public int[] palette34;
  public int[] palette35;
  public int[] palette36;
  public int[] palette37;
  public int[] palette38;
  public int[] palette39;
  public int[] palette40;
  public int[] palette41;
  public int[] palette42;
  public int[] palette43;
  public int[] palette44;
  public int[] palette45;
  public int[] palette46;
  public int[] palette47;
  public int[] palette48;
  public int[] palette49;
  public int[] palette50;
  public int[] palette51;
  public int[] palette52;
  public int[] palette53;
  public int[] palette54;
  public int[] palette55;
  public int[] palette56;
  /**
   * Stream over the section opened by openSection; it can only be read forward, so readChunk
   * reopens it to move backward.
   */
  public DataInputStream sectionStream;
  /**
   * Chunk boundaries read from the section header: chunk i spans sectionOffsets[i] up to
   * sectionOffsets[i+1]. Null after releaseStream.
   */
  public int[] sectionOffsets = null;
  /**
   * Byte offset the code believes sectionStream is at, measured from the section's start;
   * readChunk uses it to decide between skipping ahead and reopening.
   */
  public int streamPos = 0;
  /**
   * Kept so readChunk can reopen the same section when it must move backward.
   */
  public int sectionId;
  public SectionBuffer sectionBuffer = new SectionBuffer();
  /**
   * When set, applyPalette turns every palette entry that has no mapping into a gray level.
   */
  public boolean grayscale;
  /**
   * Parallel arrays: mapKeys[i] is a base color and mapValues[i] is its replacement. Only the
   * first mapCount slots are filled.
   */
  public int[] mapKeys;
  public int[] mapValues;
  public int mapCount;
  /**
   * CRC-32 lookup table used by updateCrc; null until setGrayscale builds it and null again after
   * clearMappings.
   */
  public int[] crcTable;

  /**
   * Only fills the palette tables; no stream is opened and no image is loaded until a load method
   * runs.
   */
  public PaletteSpriteLoader() {
	  headImage = null;
	  tailImage = null;
	  faceImage = null;
	  hatImage = null;
	  shoeImage = null;
	  eyeImage = null;
	  // Body target with as many entries as the body base palette2, so the loop in loadBody can
	  // index it by the same k.
	  palette1 = (new int[] {
	        278715, 878847, 73105, 7125247
	  });
	  palette2 = (new int[] {
	        14064640, 16765440, 10974722, 16776960
	  });
	  palette3 = (new int[] {
	        354579, 1674754, 80143, 7721568
	  });
	  palette4 = (new int[] {
	        10160222, 13438581, 5900832, 16601538
	  });
	  palette5 = (new int[] {
	        359226, 1159293, 609830, 4512416
	  });
	  palette6 = (new int[] {
	        1911351, 3163738, 791063, 6451843
	  });
	  palette7 = (new int[] {
	        4853158, 6239212, 3608175, 9600508
	  });
	  palette8 = (new int[] {
	        1648232, 3554727, 592445, 6000361
	  });
	  palette9 = (new int[] {
	        16777215, 12087040, 9460480, 15115278, 16367412, 6242561, 16633199, 7550212, 11097631, 9391121,
	        14060103, 16574147, 11233835, 7299157, 11511415, 16764299, 14012926, 13268773, 5390921, 2444093, 8867597,
	        16776114, 15898953, 6641493, 5721162, 10704149, 3701574, 3548207, 1256992, 10227728, 7509628, 4630122,
	        11053115, 2311466, 8565098, 16641937, 16106646, 4616531, 12036951
	  });
	  palette10 = (new int[] {
	        16777215, 669576, 141423, 1263517, 3067607, 5707, 6398969, 7550212, 11097631, 9391121, 14060103,
	        10080511, 11233835, 5921389, 8684698, 16764299, 10922672, 13268773, 4210785, 2170704, 8867597, 15855085,
	        15898953, 6641493, 5721162, 10704149, 2770053, 2500143, 529210, 10227728, 13758459, 2906045, 7503183,
	        13517568, 3897522, 16574891, 16106646, 1047356, 6710937
	  });
	  palette11 = (new int[] {
	        16777215, 84239, 13070, 615969, 1146153, 664850, 2987843, 7550212, 11097631, 9391121, 14060103,
	        7520131, 11233835, 5209678, 7650912, 16764299, 11394195, 13268773, 2839083, 2244904, 8867597, 14481613,
	        15898953, 6641493, 5721162, 10704149, 4681810, 2109992, 1389339, 10227728, 13421568, 7378556, 2244904,
	        9671475, 6457708, 16641937, 16106646, 4350774, 5666333
	  });
	  palette12 = (new int[] {
	        16777215, 7411222, 5641762, 9708336, 12402528, 3416124, 13393280, 151758, 6242341, 9391121,
	        14060103, 14846894, 11233835, 7096428, 9728921, 16764299, 11770799, 7820870, 5386336, 4785940, 3413525,
	        16050669, 10648160, 6641493, 5721162, 10900757, 8656951, 3480110, 2820109, 10227728, 16763904, 9511355,
	        8140987, 3060993, 12793511, 15115490, 10722959, 3394560, 13204004
	  });
	  palette13 = (new int[] {
	        16777215, 33860, 23337, 45433, 640139, 997912, 2808465, 7550212, 764978, 9391121, 14060103,
	        6812100, 11233835, 3110246, 6731942, 16764299, 9226940, 15702350, 2907731, 2245930, 10310167, 15398387,
	        16497018, 6641493, 5721162, 10704149, 4681810, 1784371, 1389339, 10227728, 16776203, 7378556, 9671475,
	        1983015, 6457708, 16641937, 16703651, 2386710, 8699514
	  });
	  palette14 = (new int[] {
	        16777215, 3093656, 1974894, 4080831, 5857790, 922948, 8159994, 2427918, 6242341, 9391121,
	        14060103, 11117821, 11233835, 5921389, 8684698, 16764299, 10922672, 7820870, 4210785, 3222348, 3413525,
	        15855085, 10648160, 6641493, 5721162, 10704149, 5786990, 2500143, 2104893, 10227728, 16776960, 7104926,
	        7559272, 16757504, 8092320, 13023426, 10722959, 16766976, 9278860
	  });
	  palette15 = (new int[] {
	        16777215, 1581149, 1185864, 1976434, 3554727, 591927, 5599198, 7550212, 12217394, 9391121,
	        14060103, 9544953, 11233835, 4868698, 7237249, 16764299, 9146260, 15702350, 3355472, 1972817, 10310167,
	        13420744, 16497018, 6641493, 5721162, 10704149, 4275323, 119077, 1249344, 10227728, 13421772, 9868447,
	        4735874, 15663104, 5920147, 12039382, 16703651, 16729605, 11039382
	  });
	  palette16 = (new int[] {
	        16777215, 1713455, 1185823, 2637137, 4674915, 856083, 6122360, 8280878, 13796411, 9391121,
	        14060103, 9148579, 11233835, 6317161, 9146261, 16764299, 11120046, 16757836, 4870233, 2171169, 11564336,
	        15789807, 16767101, 6641493, 5721162, 10704149, 5131854, 2763822, 1250067, 10227728, 15330543, 8684676,
	        5723991, 11451066, 7171437, 14211288, 16777173, 13818079, 6061467
	  });
	  palette17 = (new int[] {
	        16777215, 15115278, 16367412, 16633199, 12087040, 9460480, 16574147, 5194550, 2168847, 7550212,
	        8867597, 11097631, 7509628, 6641493, 5721162, 2311466, 5390921, 3548207, 13268773, 4616531, 6242561,
	        7299157, 11511415, 14012814, 16776114, 15898953, 16106646
	  });
	  palette18 = (new int[] {
	        16777215, 1263517, 3043031, 6398969, 669576, 141423, 10080511, 5787185, 1777686, 7550212,
	        8867597, 11097631, 13758459, 6641493, 5721162, 13517568, 4210785, 2500143, 13268773, 16743228, 5707,
	        5921389, 8684698, 10922672, 15855085, 15898953, 16106646
	  });
	  palette19 = (new int[] {
	        16777215, 615969, 1146153, 2987843, 84239, 13070, 7520131, 5787185, 1777686, 7550212, 8867597,
	        11097631, 13421568, 6641493, 5721162, 2244904, 2839083, 2109992, 13268773, 4350774, 664850, 5209678,
	        7650912, 11394195, 14481613, 15898953, 16106646
	  });
	  palette20 = (new int[] {
	        16777215, 9708336, 12402528, 13393280, 7411222, 5641762, 14846894, 5000007, 2039325, 2427918,
	        3413525, 6242341, 16763904, 6641493, 5721162, 3060993, 5386336, 3480110, 7820870, 3394560, 3416124, 7096428,
	        9728921, 11770799, 16050669, 10648160, 10722959
	  });
	  palette21 = (new int[] {
	        16777215, 45433, 640139, 2808465, 33860, 23337, 6812100, 5787185, 1777686, 7550212, 10310167,
	        12217394, 16776203, 6641493, 5721162, 1983015, 2907731, 1784371, 15702350, 2386715, 997912, 3110246,
	        6731942, 9226940, 15398387, 16497018, 16703651
	  });
	  palette22 = (new int[] {
	        16777215, 4080831, 5857790, 8159994, 3093656, 1974894, 11117821, 5787185, 1777686, 2427918,
	        3413525, 6242341, 16776960, 6641493, 5721162, 16757504, 4210785, 2500143, 7820870, 16766976, 922948,
	        5921389, 8684698, 10922672, 15855085, 10648160, 10722959
	  });
	  palette23 = (new int[] {
	        16777215, 1976434, 3554727, 5599198, 1581149, 1185864, 9544953, 5787185, 1777686, 7550212,
	        10310167, 12217394, 13421772, 6641493, 5721162, 15663104, 4210785, 2500143, 15702350, 16729605, 591927,
	        5921389, 8684698, 10922672, 15855085, 16497018, 16703651
	  });
	  palette24 = (new int[] {
	        16777215, 2637137, 4674915, 6122360, 1713455, 1185823, 9148579, 5787185, 1777686, 8280878,
	        11564336, 13796411, 15330543, 6641493, 5721162, 11451066, 4870233, 2763822, 16757836, 13818079, 856083,
	        6317161, 9146261, 11120046, 15789807, 16767101, 16777173
	  });
	  palette25 = (new int[] {
	        16777215, 14064640, 16765440, 4279330, 10974722, 11291136, 16776960, 14840843, 2496784, 16760937,
	        13421772
	  });
	  palette26 = (new int[] {
	        16777215, 278715, 878847, 4279330, 73105, 11291136, 7125247, 14840843, 2496784, 16760937,
	        13421772
	  });
	  palette27 = (new int[] {
	        16777215, 354579, 1674754, 4279330, 80143, 11291136, 7721568, 14840843, 2496784, 16760937,
	        13421772
	  });
	  palette28 = (new int[] {
	        16777215, 10160222, 13438581, 4279330, 5900832, 6370855, 16601538, 8081203, 2496784, 10844760,
	        13421772
	  });
	  palette29 = (new int[] {
	        16777215, 359226, 1159293, 4279330, 609830, 11291136, 4512416, 14840843, 2496784, 16760937,
	        13421772
	  });
	  palette30 = (new int[] {
	        16777215, 4853158, 6239212, 4279330, 3608175, 6370855, 9600508, 8081203, 2958366, 10844760,
	        13421772
	  });
	  palette31 = (new int[] {
	        16777215, 1648232, 3554727, 4279330, 592445, 11168030, 6000361, 15570469, 4731167, 16760937,
	        13421772
	  });
	  palette32 = (new int[] {
	        16777215, 1911351, 3163738, 4279330, 791063, 11168030, 6451843, 15570469, 4731167, 16760937,
	        13421772
	  });
	  palette33 = (new int[] {
	        16777215, 9460480, 12087040, 6242561, 15115278, 16367412, 7509628, 7299157, 2311466, 6641493,
	        11511415, 5721162, 14012814, 2444093, 16633199, 3548207, 16776114, 5390921, 3701574, 4616531, 12036951,
	        1256992, 8867597, 11053115, 4630122, 13268773, 16574147, 8565098, 13491176, 16641937, 16757599, 16777215
	  });
	  palette34 = (new int[] {
	        16777215, 141423, 669576, 5707, 1263517, 3043031, 13758459, 5921389, 13517568, 6641493, 8684698,
	        5721162, 10922672, 2170704, 6398969, 2500143, 15855085, 4210785, 2770053, 16743228, 6710937, 529210,
	        8867597, 7503183, 2906045, 13268773, 10080511, 3897522, 13491176, 16574891, 16757599, 16777215
	  });
	  palette35 = (new int[] {
	        16777215, 13070, 84239, 664850, 615969, 1146153, 13421568, 5209678, 2244904, 6641493, 7650912,
	        5721162, 11394195, 2245930, 2987843, 2109992, 14481613, 2839083, 4681810, 4350774, 5666333, 1389339,
	        8867597, 9671475, 7378556, 13268773, 7520131, 6457708, 13491176, 16641937, 16757599, 16777215
	  });
	  palette36 = (new int[] {
	        16777215, 5641762, 7411222, 3416124, 9708336, 12402528, 16763904, 7096428, 3060993, 6641493,
	        9728921, 5721162, 11770799, 4785940, 13393280, 3480110, 16050669, 5386336, 8656951, 3394560, 13204004,
	        2820109, 4531995, 8140987, 9511355, 7820870, 14846894, 12793511, 13491176, 15115490, 10717041, 16777215
	  });
	  palette37 = (new int[] {
	        16777215, 23337, 33860, 997912, 45433, 640139, 16776203, 3110246, 1983015, 6641493, 6731942,
	        5721162, 9226940, 2245930, 2808465, 1784371, 15398387, 2907731, 4681810, 2386715, 8699514, 1389339,
	        10310167, 9671475, 7378556, 15702350, 6812100, 6457708, 13491176, 16641937, 16565638, 16777215
	  });
	  palette38 = (new int[] {
	        16777215, 1974894, 3093656, 922948, 4080831, 5857790, 16776960, 5921389, 16757504, 6641493,
	        8684698, 5721162, 10922672, 3222348, 8159994, 2500143, 15855085, 4210785, 5786990, 16766976, 9147788,
	        2104893, 3413525, 7559272, 7104926, 7820870, 11117821, 8092320, 13491176, 13023426, 10717041, 16777215
	  });
	  palette39 = (new int[] {
	        16777215, 1185864, 1581149, 591927, 1976434, 3554727, 13421772, 4868698, 15663104, 6641493,
	        7237249, 5721162, 9146260, 1972817, 5599198, 1908005, 13420744, 3355472, 4275323, 16729605, 9073302,
	        1249344, 10310167, 4735874, 6907039, 15702350, 9544953, 5920147, 13491176, 12039382, 16634003, 16777215
	  });
	  palette40 = (new int[] {
	        16777215, 1185823, 1713455, 856083, 2637137, 4674915, 15330543, 6317161, 11451066, 6641493,
	        9146261, 5721162, 695006, 2171169, 6122360, 2763822, 15789807, 4870233, 5131854, 13818079, 6061467, 1250067,
	        11564336, 5723991, 8684676, 16757836, 9148579, 7171437, 13491176, 14211288, 16769168, 16777215
	  });
	  palette41 = (new int[] {
	        16777215, 15115278, 9460480, 12087040, 10517064, 16367412, 6242561, 16633199, 7509628, 9391121,
	        10704149, 11233835, 4210785, 11097631, 2311466, 7550212, 10922672, 8684698, 5921389, 2245930, 13268773,
	        16764299, 8867597, 16574147, 14060103, 4616531, 1389339, 4681810, 15898969, 2500143, 15855085, 9671475,
	        6457708, 7378556, 16641937, 16106646
	  });
	  palette42 = (new int[] {
	        16777215, 1263517, 141423, 669576, 10517064, 3043031, 5707, 6398969, 13758459, 9391121, 10704149,
	        11233835, 4210785, 11097631, 13517568, 7550212, 10922672, 8684698, 5921389, 2170704, 13268773, 16764299,
	        8867597, 10080511, 14060103, 16743228, 529210, 2770053, 15898953, 2500143, 15855085, 7503183, 3897522,
	        2906045, 16574891, 16106646
	  });
	  palette43 = (new int[] {
	        16777215, 815397, 13056, 19976, 10517064, 3317324, 1381653, 7717512, 13421568, 9391121, 10704149,
	        11233835, 4210785, 11097631, 2244904, 7550212, 10922672, 8684698, 5921389, 2245930, 13268773, 16764299,
	        8867595, 12706506, 14060103, 4350774, 1389339, 4681810, 15898953, 2500143, 15855085, 9671475, 6457708,
	        7378556, 16641937, 16106646
	  });
	  palette44 = (new int[] {
	        16777215, 9708336, 5641762, 7411222, 10517064, 12402528, 3416124, 13393280, 16763904, 9391121,
	        10704149, 11233835, 5386336, 11097631, 6242341, 2427918, 11770799, 9728921, 7096428, 4785940, 7820870,
	        16764299, 3413525, 14846894, 14060103, 3394560, 2820109, 8656951, 10648160, 3480110, 16050669, 12793511,
	        8140987, 594619, 15115490, 10722959
	  });
	  palette45 = (new int[] {
	        16777215, 45433, 23337, 33860, 10517064, 640139, 997912, 2808465, 16776203, 9391121, 10704149,
	        11233835, 2907731, 12217394, 1983015, 7550212, 9226940, 420774, 3110246, 2245930, 15702350, 16764299,
	        10310167, 6812100, 14060103, 2386715, 1389339, 4681810, 16497018, 1784371, 15398387, 9671475, 6457708,
	        7378556, 16641937, 16703651
	  });
	  palette46 = (new int[] {
	        16777215, 4080831, 1974894, 3093656, 10517064, 5857790, 922948, 8159994, 16776960, 9391121,
	        10704149, 11233835, 4210785, 16757504, 6242341, 2427918, 10922672, 8684698, 5921389, 3222348, 7820870,
	        16764299, 3413525, 11117821, 14060103, 16766976, 2104893, 5786990, 10648160, 2500143, 15855085, 8092320,
	        7559272, 7104926, 13023426, 10722959
	  });
	  palette47 = (new int[] {
	        16777215, 1976434, 1185864, 1581149, 10517064, 3554727, 591927, 5599198, 13421772, 9391121,
	        10704149, 11233835, 3355472, 12217394, 15663104, 7550212, 9146260, 7237249, 4868698, 1972817, 15702350,
	        16764299, 10310167, 9544953, 14060103, 16729605, 1249344, 4275323, 1031063, 1908005, 13420744, 5920147,
	        4735874, 6907039, 16703651, 12039382
	  });
	  palette48 = (new int[] {
	        16777215, 2637137, 1185823, 1713455, 10517064, 4674915, 856083, 6122360, 15330543, 9391121,
	        10704149, 11233835, 4870233, 11451066, 13796411, 8280878, 11120046, 9146261, 6317161, 2171169, 16757836,
	        16764299, 11564336, 9148579, 14060103, 13818079, 1250067, 5131854, 16767101, 2763822, 15789807, 7171437,
	        5723991, 8684676, 16777173, 14211288
	  });
	  palette49 = (new int[] {
	        16777215, 16765440, 14064640, 4279330, 10974722, 2311466, 14840843, 11291136, 4616531, 13421772,
	        16776960
	  });
	  palette50 = (new int[] {
	        16777215, 878847, 278715, 4279330, 73105, 2170704, 14840843, 11291136, 3897522, 13421772,
	        7125247
	  });
	  palette51 = (new int[] {
	        16777215, 1674754, 354579, 4279330, 80143, 2245930, 14840843, 11291136, 4681810, 13421772,
	        7721568
	  });
	  palette52 = (new int[] {
	        16777215, 13438581, 10160222, 4279330, 5900832, 4785940, 14840843, 11291136, 8656951, 13421772,
	        16601538
	  });
	  palette53 = (new int[] {
	        16777215, 1159293, 359226, 4279330, 609830, 2245930, 14840843, 11291136, 4681810, 13421772,
	        4512416
	  });
	  palette54 = (new int[] {
	        16777215, 6239212, 4853158, 4279330, 3608175, 3816026, 14840843, 11291136, 7104926, 13421772,
	        9600508
	  });
	  palette55 = (new int[] {
	        16777215, 3554727, 1648232, 4279330, 592445, 1972817, 14840843, 11291136, 6907039, 13421772,
	        6000361
	  });
	  palette56 = (new int[] {
	        16777215, 3163738, 1911351, 4279330, 791063, 2171169, 14840843, 11291136, 5131854, 13421772,
	        6451843
	  });
  }

  /**
   * Loads the eye image from section id and recolors it by variant. The eye base palette49 is
   * mapped to palette49 for variant 0 (unchanged colors), and to palette50, 51, 55, 52, 56, 53 and
   * 54 for variants 1–7.
   */
  public void loadEye(int id, int variant) {
	  // Always 0, so only the section's first chunk is read.
	  int index = 0;
	  openSection(id);
	
	  // Each case starts a fresh map through setGrayscale and then adds one pair per base entry.
	  // The target palette must have at least palette49.length entries.
	  switch (variant) {
	  // Identity pairs still make mapCount nonzero, so applyPalette runs and recomputes the CRC
	  // even though no color changes.
	  case 0: // '\0'
	      setGrayscale(false);
	      for (int k = 0; k < palette49.length; k++) {
	          addColorMapping(palette49.length, palette49[k], palette49[k]);
	      }
	      break;
	  case 1: // '\001'
	      setGrayscale(false);
	      for (int k = 0; k < palette49.length; k++) {
	          addColorMapping(palette49.length, palette49[k], palette50[k]);
	      }
	      break;
	  case 2: // '\002'
	      setGrayscale(false);
	      for (int k = 0; k < palette49.length; k++) {
	          addColorMapping(palette49.length, palette49[k], palette51[k]);
	      }
	      break;
	  case 3: // '\003'
	      setGrayscale(false);
	      for (int k = 0; k < palette49.length; k++) {
	          addColorMapping(palette49.length, palette49[k], palette55[k]);
	      }
	      break;
	  case 4: // '\004'
	      setGrayscale(false);
	      for (int k = 0; k < palette49.length; k++) {
	          addColorMapping(palette49.length, palette49[k], palette52[k]);
	      }
	      break;
	  case 5: // '\005'
	      setGrayscale(false);
	      for (int k = 0; k < palette49.length; k++) {
	          addColorMapping(palette49.length, palette49[k], palette56[k]);
	      }
	      break;
	  case 6: // '\006'
	      setGrayscale(false);
	      for (int k = 0; k < palette49.length; k++) {
	          addColorMapping(palette49.length, palette49[k], palette53[k]);
	      }
	      break;
	  case 7: // '\007'
	      setGrayscale(false);
	      for (int k = 0; k < palette49.length; k++) {
	          addColorMapping(palette49.length, palette49[k], palette54[k]);
	      }
	      break;
	  }

      // Chunk length comes from consecutive offsets: offsets {20, 820} give an 800-byte buffer.
      byte[] data = new byte[sectionOffsets[index + 1] - sectionOffsets[index]];
      readChunk(index, data);
      // Skipped when no pair was registered, which is the case for a variant outside 0–7. The
      // bytes then reach createImage as read, and applyPalette, which needs the CRC table that
      // only setGrayscale builds, is never entered.
      if (mapCount > 0 || grayscale) {
          applyPalette(data);
      }
      eyeImage = ResourceLoader.createImage(data, 0, data.length);
      
      try {
          Thread.sleep(10L);
      } catch (Exception exception) {
      }
      System.gc();
      // Mappings and the stream are released only after the image exists, so the next load starts
      // with an empty map and must call openSection again.
      clearMappings();
      releaseStream();
	}

  /**
   * Same flow as loadEye for the body part. Base palette2 maps to itself for variant 0, and to
   * palette1, 3, 8, 4, 6, 5 and 7 for variants 1–7.
   */
  public void loadBody(int id, int variant) {
	  int index = 0;
	  openSection(id);
	
	  switch (variant) {
	  case 0: // '\0'
	      setGrayscale(false);
	      for (int k = 0; k < palette2.length; k++) {
	          addColorMapping(palette2.length, palette2[k], palette2[k]);
	      }
	      break;
	  case 1: // '\001'
	      setGrayscale(false);
	      for (int k = 0; k < palette2.length; k++) {
	          addColorMapping(palette2.length, palette2[k], palette1[k]);
	      }
	      break;
	  case 2: // '\002'
	      setGrayscale(false);
	      for (int k = 0; k < palette2.length; k++) {
	          addColorMapping(palette2.length, palette2[k], palette3[k]);
	      }
	      break;
	  case 3: // '\003'
	      setGrayscale(false);
	      for (int k = 0; k < palette2.length; k++) {
	          addColorMapping(palette2.length, palette2[k], palette8[k]);
	      }
	      break;
	  case 4: // '\004'
	      setGrayscale(false);
	      for (int k = 0; k < palette2.length; k++) {
	          addColorMapping(palette2.length, palette2[k], palette4[k]);
	      }
	      break;
	  case 5: // '\005'
	      setGrayscale(false);
	      for (int k = 0; k < palette2.length; k++) {
	          addColorMapping(palette2.length, palette2[k], palette6[k]);
	      }
	      break;
	  case 6: // '\006'
	      setGrayscale(false);
	      for (int k = 0; k < palette2.length; k++) {
	          addColorMapping(palette2.length, palette2[k], palette5[k]);
	      }
	      break;
	  case 7: // '\007'
	      setGrayscale(false);
	      for (int k = 0; k < palette2.length; k++) {
	          addColorMapping(palette2.length, palette2[k], palette7[k]);
	      }
	      break;
	  }

      // Buffer size is the first chunk's length, offsets[1] minus offsets[0].
      byte[] data = new byte[sectionOffsets[index + 1] - sectionOffsets[index]];
      readChunk(index, data);
      // Only reached with a built CRC table, because every case that adds pairs called
      // setGrayscale first.
      if (mapCount > 0 || grayscale) {
          applyPalette(data);
      }
      bodyImage = ResourceLoader.createImage(data, 0, data.length);
      
      try {
          Thread.sleep(10L);
      } catch (Exception exception) {
      }
      System.gc();
      clearMappings();
      releaseStream();
  }
  /**
   * Same flow as loadEye for the shoe part. Base palette41 maps to itself for variant 0, and to
   * palette42, 43, 47, 44, 48, 45 and 46 for variants 1–7.
   */
  public void loadShoe(int id, int variant) {
	  int index = 0;
	  openSection(id);
	
	  switch (variant) {
	  case 0: // '\0'
	      setGrayscale(false);
	      for (int k = 0; k < palette41.length; k++) {
	          addColorMapping(palette41.length, palette41[k], palette41[k]);
	      }
	      break;
	  case 1: // '\001'
	      setGrayscale(false);
	      for (int k = 0; k < palette41.length; k++) {
	          addColorMapping(palette41.length, palette41[k], palette42[k]);
	      }
	      break;
	  case 2: // '\002'
	      setGrayscale(false);
	      for (int k = 0; k < palette41.length; k++) {
	          addColorMapping(palette41.length, palette41[k], palette43[k]);
	      }
	      break;
	  case 3: // '\003'
	      setGrayscale(false);
	      for (int k = 0; k < palette41.length; k++) {
	          addColorMapping(palette41.length, palette41[k], palette47[k]);
	      }
	      break;
	  case 4: // '\004'
	      setGrayscale(false);
	      for (int k = 0; k < palette41.length; k++) {
	          addColorMapping(palette41.length, palette41[k], palette44[k]);
	      }
	      break;
	  case 5: // '\005'
	      setGrayscale(false);
	      for (int k = 0; k < palette41.length; k++) {
	          addColorMapping(palette41.length, palette41[k], palette48[k]);
	      }
	      break;
	  case 6: // '\006'
	      setGrayscale(false);
	      for (int k = 0; k < palette41.length; k++) {
	          addColorMapping(palette41.length, palette41[k], palette45[k]);
	      }
	      break;
	  case 7: // '\007'
	      setGrayscale(false);
	      for (int k = 0; k < palette41.length; k++) {
	          addColorMapping(palette41.length, palette41[k], palette46[k]);
	      }
	      break;
	  }

      byte[] data = new byte[sectionOffsets[index + 1] - sectionOffsets[index]];
      readChunk(index, data);
      if (mapCount > 0 || grayscale) {
          applyPalette(data);
      }
      shoeImage = ResourceLoader.createImage(data, 0, data.length);
      
      try {
          Thread.sleep(10L);
      } catch (Exception exception) {
      }
      System.gc();
      clearMappings();
      releaseStream();
  }
  /**
   * Same flow as loadEye for the hat part. Base palette33 maps to itself for variant 0, and to
   * palette34, 35, 39, 36, 40, 37 and 38 for variants 1–7.
   */
  public void loadHat(int id, int variant) {
	  int index = 0;
	  openSection(id);
	
	  switch (variant) {
	  case 0: // '\0'
	      setGrayscale(false);
	      // palette33 holds the same color at its first and last index. Because applyPalette stops
	      // at the first matching key, only the pair from index 0 ever takes effect for that
	      // color.
	      for (int k = 0; k < palette33.length; k++) {
	          addColorMapping(palette33.length, palette33[k], palette33[k]);
	      }
	      break;
	  case 1: // '\001'
	      setGrayscale(false);
	      for (int k = 0; k < palette33.length; k++) {
	          addColorMapping(palette33.length, palette33[k], palette34[k]);
	      }
	      break;
	  case 2: // '\002'
	      setGrayscale(false);
	      for (int k = 0; k < palette33.length; k++) {
	          addColorMapping(palette33.length, palette33[k], palette35[k]);
	      }
	      break;
	  case 3: // '\003'
	      setGrayscale(false);
	      for (int k = 0; k < palette33.length; k++) {
	          addColorMapping(palette33.length, palette33[k], palette39[k]);
	      }
	      break;
	  case 4: // '\004'
	      setGrayscale(false);
	      for (int k = 0; k < palette33.length; k++) {
	          addColorMapping(palette33.length, palette33[k], palette36[k]);
	      }
	      break;
	  case 5: // '\005'
	      setGrayscale(false);
	      for (int k = 0; k < palette33.length; k++) {
	          addColorMapping(palette33.length, palette33[k], palette40[k]);
	      }
	      break;
	  case 6: // '\006'
	      setGrayscale(false);
	      for (int k = 0; k < palette33.length; k++) {
	          addColorMapping(palette33.length, palette33[k], palette37[k]);
	      }
	      break;
	  case 7: // '\007'
	      setGrayscale(false);
	      for (int k = 0; k < palette33.length; k++) {
	          addColorMapping(palette33.length, palette33[k], palette38[k]);
	      }
	      break;
	  }

      byte[] data = new byte[sectionOffsets[index + 1] - sectionOffsets[index]];
      readChunk(index, data);
      if (mapCount > 0 || grayscale) {
          applyPalette(data);
      }
      hatImage = ResourceLoader.createImage(data, 0, data.length);
      
      try {
          Thread.sleep(10L);
      } catch (Exception exception) {
      }
      System.gc();
      clearMappings();
      releaseStream();
  }
  /**
   * Same flow as loadEye for the face part. Base palette25 maps to itself for variant 0, and to
   * palette26, 27, 31, 28, 32, 29 and 30 for variants 1–7.
   */
  public void loadFace(int id, int variant) {
	  int index = 0;
	  openSection(id);
	
	  switch (variant) {
	  case 0: // '\0'
	      setGrayscale(false);
	      for (int k = 0; k < palette25.length; k++) {
	          addColorMapping(palette25.length, palette25[k], palette25[k]);
	      }
	      break;
	  case 1: // '\001'
	      setGrayscale(false);
	      for (int k = 0; k < palette25.length; k++) {
	          addColorMapping(palette25.length, palette25[k], palette26[k]);
	      }
	      break;
	  case 2: // '\002'
	      setGrayscale(false);
	      for (int k = 0; k < palette25.length; k++) {
	          addColorMapping(palette25.length, palette25[k], palette27[k]);
	      }
	      break;
	  case 3: // '\003'
	      setGrayscale(false);
	      for (int k = 0; k < palette25.length; k++) {
	          addColorMapping(palette25.length, palette25[k], palette31[k]);
	      }
	      break;
	  case 4: // '\004'
	      setGrayscale(false);
	      for (int k = 0; k < palette25.length; k++) {
	          addColorMapping(palette25.length, palette25[k], palette28[k]);
	      }
	      break;
	  case 5: // '\005'
	      setGrayscale(false);
	      for (int k = 0; k < palette25.length; k++) {
	          addColorMapping(palette25.length, palette25[k], palette32[k]);
	      }
	      break;
	  case 6: // '\006'
	      setGrayscale(false);
	      for (int k = 0; k < palette25.length; k++) {
	          addColorMapping(palette25.length, palette25[k], palette29[k]);
	      }
	      break;
	  case 7: // '\007'
	      setGrayscale(false);
	      for (int k = 0; k < palette25.length; k++) {
	          addColorMapping(palette25.length, palette25[k], palette30[k]);
	      }
	      break;
	  }

      byte[] data = new byte[sectionOffsets[index + 1] - sectionOffsets[index]];
      readChunk(index, data);
      if (mapCount > 0 || grayscale) {
          applyPalette(data);
      }
      faceImage = ResourceLoader.createImage(data, 0, data.length);
      
      try {
          Thread.sleep(10L);
      } catch (Exception exception) {
      }
      System.gc();
      clearMappings();
      releaseStream();
  }

  /**
   * Same flow as loadEye for the head part. Base palette9 maps to itself for variant 0, and to
   * palette10, 11, 15, 12, 16, 13 and 14 for variants 1–7.
   */
  public void loadHead(int id, int variant) {
	  int index = 0;
	  openSection(id);
	
	  switch (variant) {
	  case 0: // '\0'
	      setGrayscale(false);
	      for (int k = 0; k < palette9.length; k++) {
	          addColorMapping(palette9.length, palette9[k], palette9[k]);
	      }
	      break;
	  case 1: // '\001'
	      setGrayscale(false);
	      for (int k = 0; k < palette9.length; k++) {
	          addColorMapping(palette9.length, palette9[k], palette10[k]);
	      }
	      break;
	  case 2: // '\002'
	      setGrayscale(false);
	      for (int k = 0; k < palette9.length; k++) {
	          addColorMapping(palette9.length, palette9[k], palette11[k]);
	      }
	      break;
	  case 3: // '\003'
	      setGrayscale(false);
	      for (int k = 0; k < palette9.length; k++) {
	          addColorMapping(palette9.length, palette9[k], palette15[k]);
	      }
	      break;
	  case 4: // '\004'
	      setGrayscale(false);
	      for (int k = 0; k < palette9.length; k++) {
	          addColorMapping(palette9.length, palette9[k], palette12[k]);
	      }
	      break;
	  case 5: // '\005'
	      setGrayscale(false);
	      for (int k = 0; k < palette9.length; k++) {
	          addColorMapping(palette9.length, palette9[k], palette16[k]);
	      }
	      break;
	  case 6: // '\006'
	      setGrayscale(false);
	      for (int k = 0; k < palette9.length; k++) {
	          addColorMapping(palette9.length, palette9[k], palette13[k]);
	      }
	      break;
	  case 7: // '\007'
	      setGrayscale(false);
	      for (int k = 0; k < palette9.length; k++) {
	          addColorMapping(palette9.length, palette9[k], palette14[k]);
	      }
	      break;
	  }

      byte[] data = new byte[sectionOffsets[index + 1] - sectionOffsets[index]];
      readChunk(index, data);
      if (mapCount > 0 || grayscale) {
          applyPalette(data);
      }
      headImage = ResourceLoader.createImage(data, 0, data.length);
      
      try {
          Thread.sleep(10L);
      } catch (Exception exception) {
      }
      System.gc();
      clearMappings();
      releaseStream();
  }
  /**
   * Same flow as loadEye for the tail part, but the base is palette18. Variant 0 maps it to
   * palette17, variant 1 leaves it unchanged, and variants 2–7 use palette19, 23, 20, 24, 21 and
   * 22.
   */
  public void loadTail(int id, int variant) {
	  int index = 0;
	  openSection(id);
	
	  switch (variant) {
	  case 0: // '\0'
	      setGrayscale(false);
	      // Loop bound comes from the base palette18, so palette17 must be at least as long.
	      for (int k = 0; k < palette18.length; k++) {
	          addColorMapping(palette18.length, palette18[k], palette17[k]);
	      }
	      break;
	  case 1: // '\001'
	      setGrayscale(false);
	      for (int k = 0; k < palette18.length; k++) {
	          addColorMapping(palette18.length, palette18[k], palette18[k]);
	      }
	      break;
	  case 2: // '\002'
	      setGrayscale(false);
	      for (int k = 0; k < palette18.length; k++) {
	          addColorMapping(palette18.length, palette18[k], palette19[k]);
	      }
	      break;
	  case 3: // '\003'
	      setGrayscale(false);
	      for (int k = 0; k < palette18.length; k++) {
	          addColorMapping(palette18.length, palette18[k], palette23[k]);
	      }
	      break;
	  case 4: // '\004'
	      setGrayscale(false);
	      for (int k = 0; k < palette18.length; k++) {
	          addColorMapping(palette18.length, palette18[k], palette20[k]);
	      }
	      break;
	  case 5: // '\005'
	      setGrayscale(false);
	      for (int k = 0; k < palette18.length; k++) {
	          addColorMapping(palette18.length, palette18[k], palette24[k]);
	      }
	      break;
	  case 6: // '\006'
	      setGrayscale(false);
	      for (int k = 0; k < palette18.length; k++) {
	          addColorMapping(palette18.length, palette18[k], palette21[k]);
	      }
	      break;
	  case 7: // '\007'
	      setGrayscale(false);
	      for (int k = 0; k < palette18.length; k++) {
	          addColorMapping(palette18.length, palette18[k], palette22[k]);
	      }
	      break;
	  }

      byte[] data = new byte[sectionOffsets[index + 1] - sectionOffsets[index]];
      readChunk(index, data);
      if (mapCount > 0 || grayscale) {
          applyPalette(data);
      }
      tailImage = ResourceLoader.createImage(data, 0, data.length);
      
      try {
          Thread.sleep(10L);
      } catch (Exception exception) {
      }
      System.gc();
      clearMappings();
      releaseStream();
  }

  
  /**
   * Opens section id and reads its header: a little-endian chunk count N, then N+1 little-endian
   * offsets. Any read failure is swallowed, leaving sectionOffsets from whatever state it had
   * before.
   */
  public void openSection(int id) {
	  sectionId = id;
	  try {
		  sectionStream = ResourceLoader.openStream(sectionId);
		  // The +1 is needed because N chunks need N+1 boundaries. A stored 2 reads three offsets,
		  // giving chunks [o0,o1) and [o1,o2).
		  int count = readInt() + 1;
		  sectionOffsets = new int[count];
		  for (int k = 0; k < count; k++) {
			  sectionOffsets[k] = readInt();
		  }
	    } catch (Exception ex) {
	  }
	  // Marks the stream as sitting at the first chunk, so readChunk(0) skips nothing. This
	  // matches the real position only when offsets[0] equals the header's own size, 4 + 4 × (N+1)
	  // bytes.
	  streamPos = sectionOffsets[0];
  }
  
  /**
   * Fills buf with chunk index, which needs buf.length equal to offsets[index+1] − offsets[index].
   * Reaching the chunk costs a skip forward from streamPos, or a reopen plus a skip from 0 when
   * the chunk lies behind. Exceptions are swallowed, leaving buf partly or wholly unread.
   */
  public void readChunk(int index, byte[] buf) {
	  try {
		  if (streamPos <= sectionOffsets[index]) {
			  // Equal positions need no skip, which is the case for chunk 0 right after
			  // openSection.
			  if (streamPos < sectionOffsets[index]) {
	                skipBytes(sectionOffsets[index] - streamPos);
	          }
	      } else {
	          // A stream already past the chunk cannot rewind, so the section is reopened and
	          // skipped from offset 0. The offsets are therefore treated as positions from the
	          // section's start, header included.
	          sectionStream.close();
	          sectionStream = ResourceLoader.openStream(sectionId);
	          skipBytes(sectionOffsets[index]);
	      }
	      sectionStream.readFully(buf);
	      // After readFully the stream sits at the chunk's end boundary, which the next readChunk
	      // compares against.
	      streamPos = sectionOffsets[index + 1];
	  } catch (Exception ex) {
	  }
  }
  
  /**
   * Advances sectionStream by count bytes by reading them through a scratch buffer. readFully
   * either delivers every requested byte or throws, whereas DataInputStream.skip may move fewer. A
   * failure ends the skip silently.
   */
  public void skipBytes(int count) {
	  byte[] skip = new byte[1000];
	  try {
		  int n;
		  while (count > 0) {
	          // Reads at most 1000 bytes per pass: count 2500 takes passes of 1000, 1000 and 500.
	          n = count > 1000 ? 1000 : count;
	          sectionStream.readFully(skip, 0, n);
	          count -= n;
	      }
	  } catch (Exception ex) {
	  }
	  skip = null;
	  System.gc();
  }

  /**
   * Starts a fresh mapping set. It clears any earlier pairs and rebuilds crcTable, which
   * applyPalette needs, so it must run before addColorMapping in each load.
   */
  public void setGrayscale(boolean grayscale) {
	  this.grayscale = grayscale;
	  clearMappings();
	  buildCrcTable();
  }
  
  /**
   * Appends one key/value pair. size is used only on the first call after a clear, to allocate
   * both arrays, so at most size pairs can be added before the index runs past the end.
   */
  public void addColorMapping(int size, int key, int value) {
	if (mapKeys == null) {
		mapKeys = new int[size];
	    mapValues = new int[size];
	}
	mapKeys[mapCount] = key;
	mapValues[mapCount++] = value;
  }
  
  /**
   * Drops the map, the CRC table and the grayscale flag, so the next applyPalette sees neither
   * pairs nor gray conversion until they are set up again.
   */
  public void clearMappings() {
	mapKeys = null;
	mapValues = null;
	mapCount = 0;
	crcTable = null;
	grayscale = false;
  }
  
  // Recolors the PNG's PLTE chunk in place and rewrites the chunk's CRC
  public void applyPalette(byte[] data) {
	  // PLTE marks the PNG palette chunk's type field; the chunk's length sits in the four bytes
	  // before it and its data starts in the four bytes after it.
	  int plte = indexOf(data, "PLTE");
	  // The stored length is big-endian, and each entry is three bytes (R, G, B): a length of 33
	  // gives 11 entries.
	  int count = readBeInt(data, plte - 4) / 3;
	  int pos = plte + 4;
	  for (int n = 0; n < count; n++) {
	      boolean found = false;
	      // Reads four bytes and drops the lowest, leaving R, G and B packed as 0xRRGGBB: bytes 12
	      // 34 56 xx give 0x123456. On the last entry the dropped byte is the first byte of the
	      // CRC.
	      int rgb = readBeInt(data, pos) >>> 8;
	      // Linear search where the first matching key wins, so the position of an entry in the
	      // chunk does not matter, only its color value.
	      for (int m = 0; m < mapCount; m++) {
	          if (rgb == mapKeys[m]) {
	              data[pos]     = (byte) ((mapValues[m] >>> 16) & 255);   // R
	              data[pos + 1] = (byte) ((mapValues[m] >>> 8) & 255);    // G
	              data[pos + 2] = (byte) (mapValues[m] & 255);            // B
	              found = true;
	              break;
	          }
	      }
	      // Gray conversion only touches entries no pair claimed, so mapped colors keep their
	      // replacement.
	      if (!found && grayscale) {
	          // Plain average of the three channels, truncated: R 30, G 60, B 91 gives 181 / 3 =
	          // 60.
	          int gray = (((rgb >>> 16) & 255) + ((rgb >>> 8) & 255) + (rgb & 255)) / 3;
	          data[pos]     = (byte) gray;
	          data[pos + 1] = (byte) gray;
	          data[pos + 2] = (byte) gray;
	      }
	      pos += 3;
	  }
	  // The PNG CRC covers the type and data but not the length field, which makes count*3+4 bytes
	  // starting at the type. It is stored right after the data, so without this write the chunk
	  // would carry a CRC that no longer matches its bytes.
	  writeBeInt(data, plte + count * 3 + 4, crc32(data, plte, count * 3 + 4));
  }
  
  /**
   * Big-endian store, most significant byte first: 0x00000021 becomes 00 00 00 21 at
   * offset..offset+3.
   */
  public void writeBeInt(byte[] data, int offset, int value) {
	  data[offset + 3] = (byte) (value & 255);
	  data[offset + 2] = (byte) ((value >> 8) & 255);
	  data[offset + 1] = (byte) ((value >> 16) & 255);
	  data[offset + 0] = (byte) ((value >> 24) & 255);
  }
  
  /**
   * Big-endian read: bytes 00 00 00 21 give 33. Adding the shifted bytes equals OR-ing them,
   * because their bit ranges never overlap.
   */
  public static int readBeInt(byte[] data, int offset) {
	  return ((data[offset] & 255) << 24)
	          + ((data[offset + 1] & 255) << 16)
	          + ((data[offset + 2] & 255) << 8)
	          + (data[offset + 3] & 255);
  }

  /**
   * String.getBytes uses the platform charset; for ASCII text such as PLTE that yields one byte
   * per character.
   */
  public int indexOf(byte[] data, String s) {
	  return indexOf(data, s.getBytes());
  }
  
  /**
   * Brute-force scan that returns the offset of the first byte where pattern fully matches, or −1
   * when no start position matches.
   */
  public int indexOf(byte[] data, byte[] pattern) {
	  int start = 0;
	  while (start < data.length) {
	      int k = 0;
	      do {
	          if (data[start + k] != pattern[k]) {
	              break;
	          }
	
	          // Success is only declared once every pattern byte matched in sequence; any mismatch
	          // breaks out and retries one byte further on.
	          if (++k == pattern.length) {
	              return start;
	          }
	      } while (true);
	      start++;
	  }
	  return -1;
  }
  
  /**
   * Builds the 256-entry table for CRC-32 with the reflected polynomial 0xEDB88320, the variant
   * PNG uses. Each entry is byte value n run through eight shift-and-conditional-XOR steps.
   */
  public void buildCrcTable() {
      crcTable = new int[256];
      for (int n = 0; n < 256; n++) {
          int c = n;
          for (int k = 0; k < 8; k++) {
              if ((c & 1) == 1) {
                  // The unsigned shift binds tighter than XOR, so this is (c >>> 1) ^ polynomial,
                  // and the unsigned shift keeps sign bits from leaking in.
                  c = 0xedb88320 ^ c >>> 1;
              } else {
                  c >>>= 1;
              }
          }
          crcTable[n] = c;
      }
  }
  
  /**
   * Folds len bytes starting at off into a running CRC, one table lookup per byte; crcTable must
   * already be built.
   */
  public int updateCrc(int crc, byte[] data, int off, int len) {
	  int c = crc;
	  for (int k = 0; k < len; k++) {
	      // The low byte of c XOR the data byte selects the table entry, which is XORed with c
	      // shifted right by eight.
	      c = crcTable[(c ^ data[k + off]) & 255] ^ c >>> 8;
	  }
	  return c;
  }

  /**
   * Starts from all ones (−1) and inverts the result, as PNG's CRC-32 requires; the ASCII text
   * 123456789 gives the well-known check value 0xCBF43926.
   */
  public int crc32(byte[] data, int off, int len) {
      return ~updateCrc(-1, data, off, len);
  }
  
  // Reads a little-endian int from the section stream
  public int readInt() throws Exception {
      byte[] buf = new byte[4];
      sectionStream.readFully(buf);
      // Little-endian, the opposite of readBeInt: bytes 21 00 00 00 give 33. The section header
      // uses this order while the PNG fields inside a chunk are big-endian.
      int result = (buf[0] & 255)
              + ((buf[1] & 255) << 8)
              + ((buf[2] & 255) << 16)
              + ((buf[3] & 255) << 24);
      buf = null;
      return result;
  }
  
  /**
   * Ends a load. It discards the offset table and closes the stream, so any further readChunk
   * needs a new openSection first. A failing close is ignored.
   */
  public void releaseStream() {
	  sectionOffsets = null;
	  try {
	      sectionStream.close();
	  } catch (Exception exception) {
	  }
      System.gc();
  }
  
}
