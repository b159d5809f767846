/*
 * Holds the game's static content: four packs of creatures with their models, sounds, images and
 * facts, plus spare names used as distractors. The packs table is built once, when the class
 * loads, from the buildPack and buildCreature helpers. These helpers only fill public fields and
 * share the arrays they are given. packIdToName maps a pack id to its display title, and the id
 * order matches the order of packs. Pack.getOtherAnswers draws three shuffled distractor names for
 * a quiz question from the pack's wrong answers and its other creatures.
 */
package com.garnevik.MaynardsDP;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Game {

	/**
	 * Ids 1 to 3 get their own titles and every other value falls back to the default; for
	 * example, 2 gives "Myths & Monsters" and 7 or -1 gives "Animals".
	 */
	public static String packIdToName(int packId) {
		String packName = null;
		switch (packId) {
			case 1: packName = "Body Bits"; break;
			case 2: packName = "Myths & Monsters"; break;
			case 3: packName = "Mini Creatures"; break;
			case 0:
			default: packName = "Animals"; break;
		}
		return packName;
	}

	/**
	 * A group of creatures, plus names that appear only as quiz options and match no creature.
	 */
	public static class Pack {
		public Creature[] creatures;
		public String[] wrongAnswers;  // For info won't be a real answer but will be presented as an option 
		
		/**
		 * Builds a pool from every wrong answer plus each creature name other than correctAnswer,
		 * shuffles it and returns the first three entries. The pool needs at least three names or
		 * get fails, and correctAnswer must be non-null. For example, for "Yeti" the pool is
		 * Dragon, Mermaid, Dracula and Unicorn, and three of these come back.
		 */
		public String[] getOtherAnswers(String correctAnswer) {
			List<String> allAnswers = new ArrayList<String>();
			allAnswers.addAll(Arrays.asList(wrongAnswers));
			for (int j = 0; j < creatures.length; j++) {
				// An exact, case-sensitive match leaves the correct creature out, so it is never
				// offered as a distractor.
				if (!correctAnswer.equals(creatures[j].name)) {
					allAnswers.add(creatures[j].name);
				}
			}
			Collections.shuffle(allAnswers);
			// Always exactly three names, which together with the correct answer fill the four
			// answer slots on the quiz page.
			return new String[] { allAnswers.get(0), allAnswers.get(1), allAnswers.get(2) };
		}
	}
	
	/**
	 * Stores the given arrays directly, without copying, so the pack shares them with the caller.
	 */
	private static Pack buildPack(Creature[] creatures, String[] wrongAnswers) {
		Pack pack = new Pack();
		pack.creatures = creatures;
		pack.wrongAnswers = wrongAnswers;
		return pack;
	}
	
	/**
	 * Plain data holder with public fields, filled only through buildCreature in this class.
	 */
	public static class Creature {
		public String name;
		/**
		 * True for Giraffe, Hedgehog, Foot, Yeti and Unicorn, and false for Skull, Crab and Snail.
		 */
		public boolean needsAnimationRepeat;
		/**
		 * Drawable resource id; the values used come from R.drawable.
		 */
		public int silhouetteResourceId;
		/**
		 * Raw resource id of the creature's sound, from R.raw.
		 */
		public int soundResourceId;
		public String modelFileName;
		public FinalModelAdjustments modelAdjustments;
		/**
		 * Every creature in packs lists five of these paths, and the scales array next to it also
		 * has five values.
		 */
		public String[] partModelFileNames;
		/**
		 * Per-entry scale values that sit beside partModelFileNames by index; they range widely,
		 * from 0.048 for a Yeti entry to 5.0 for a Unicorn entry.
		 */
		public float[] partModelScales; 
		/**
		 * Fact text strings; every creature in packs has five.
		 */
		public String[] facts;
		/**
		 * Drawable ids for the facts; the number per creature varies from three to five in packs.
		 */
		public int[] factIds;
	}
	
	/**
	 * Arguments are taken in field order and assigned as given; the arrays are shared, not copied.
	 */
	private static Creature buildCreature(String name, boolean needsAnimationRepeat, int silhouetteResourceId, int soundResourceId, String modelFileName, FinalModelAdjustments modelAdjustments, String[] partModelFileNames, float[] partModelScales, String[] facts, int[] factIds) {
		Creature creature = new Creature();
		creature.name = name;
		creature.needsAnimationRepeat = needsAnimationRepeat;
		creature.silhouetteResourceId = silhouetteResourceId;
		creature.soundResourceId = soundResourceId;
		creature.modelFileName = modelFileName;
		creature.modelAdjustments = modelAdjustments;
		creature.partModelFileNames = partModelFileNames;
		creature.partModelScales = partModelScales; 
		creature.facts = facts;
		creature.factIds = factIds;
		return creature;
	}
	
	/**
	 * Four values applied to a creature's main model, set once through the constructor.
	 */
	public static class FinalModelAdjustments {
		/**
		 * In packs this ranges from 10.0 for Hedgehog and Skull to 17.5 for Giraffe.
		 */
		public float scale;
		/**
		 * Only Giraffe and Hedgehog use a non-zero value here, -0.09; offsetY is 0 for every
		 * creature.
		 */
		public float offsetX;
		public float offsetY;
		/**
		 * Non-zero only for Unicorn (-11.8) and Crab (-20.0).
		 */
		public float rotation;

		public FinalModelAdjustments(float scale, float offsetX, float offsetY, float rotation) {
			this.scale = scale;
			this.offsetX = offsetX;
			this.offsetY = offsetY;
			this.rotation = rotation;
		}
	}
	
	/**
	 * Public, static and mutable, built once when the class is initialised. Index i holds the pack
	 * titled packIdToName(i): 0 is Giraffe and Hedgehog, 1 is Skull and Foot, 2 is Yeti and
	 * Unicorn, and 3 is Crab and Snail. Each pack has two creatures, and its distractor list has
	 * four names for the first two packs and three for the last two. Each getOtherAnswers pool
	 * therefore holds five or four names, enough for three picks.
	 */
	public static Pack[] packs = new Pack[] {
		buildPack(new Creature[] {
			buildCreature(
					"Giraffe",
					true, 
					R.drawable.misc_character02,
					R.raw.giraffe_14secs, 
					"Giraffe/Giraffe_idle01.zip",
					new FinalModelAdjustments(17.5f, -0.09f, 0.00f, 0.0f),
					new String[] {
						"Giraffe/Giraffe_UV change_01.zip",
						"Giraffe/Giraffe_UV change_02.zip",
						"Giraffe/Giraffe_UV change_03.zip",
						"Giraffe/Giraffe_UV change_04.zip",
						"Giraffe/Giraffe_UV change_05.zip"
					},  
					new float[] {
						4.0f,
						1.8f,
						1.4f,
						2.0f,
						3.0f
					},
					new String[] {
						"Did you know… giraffes eat around 31 kilograms of leaves & shrubs every day. That’s about the same weight as a baby rhino!",  
						"Did you know… the name giraffe derives from the Arabic word ‘Zarafa’, which means ‘the one who walks very fast’",  
						"Did you know… a male giraffe is called a bull and a female is called a cow, however neither ‘moo’!",  
						"Did you know… giraffes only sleep for 30 minutes a day, which is split into 5 to 10 minute naps.",  
						"Did you know… you can guess a giraffe’s age from its spots! The darker the spots, the older the giraffe."
					},  
					new int[] {
						R.drawable.facts_giraffe_01,
						R.drawable.facts_giraffe_02,
						R.drawable.facts_giraffe_03,
						R.drawable.facts_giraffe_04,
						R.drawable.facts_giraffe_05
					}),
			buildCreature(
					"Hedgehog", 
					true, 
					R.drawable.misc_character08_head,
					R.raw.hedgehog,
					"Hedgehog/hog_idle_09.zip",
					new FinalModelAdjustments(10.0f, -0.09f, 0.00f, 0.0f),
					new String[] {
						"Hedgehog/Hedgehog_UV change_01.zip",
						"Hedgehog/Hedgehog_UV change_02.zip",
						"Hedgehog/Hedgehog_UV change_03.zip",
						"Hedgehog/Hedgehog_UV change_04.zip",
						"Hedgehog/Hedgehog_UV change_05.zip"
					},  
					new float[] {
						0.64f,
						0.65f,
						1.02f,
						0.65f,
						0.65f
					},
					new String[] {
						"Did you know… baby hedgehogs can only start to see 2 weeks after birth.",
						"Did you know… the name for a baby hedgehog is a ‘Hoglet’.", 
						"Did you know… a newborn hedgehog weighs less than 25 grams. That’s about the same weight as a CD or DVD!",
						"Did you know… in one night a hedgehog can travel up to a distance of 12 miles, that’s 19,312 metres!", 
						"Did you know… hedgehogs have a coat of about 5000 spines. These protect a hedgehog when threatened, and they curl up into a spiky ball as a defence."
					},  
					new int[] {
						R.drawable.facts_hedgehog_01,
						R.drawable.facts_hedgehog_02,
						R.drawable.facts_hedgehog_04,
						R.drawable.facts_hedgehog_05
	
					}
			)
		}, new String[] { "Penguin", "Tiger", "Kangaroo", "Polar Bear" }),
		buildPack(new Creature[] {
			buildCreature(
					"Skull",
					false, 
					R.drawable.misc_character06_skull,
					R.raw.skull_v2, 
					"Skull/Skull_idle_09.zip",
					new FinalModelAdjustments(10.0f, 0.00f, 0.00f, 0.0f),
					new String[] {
						"Skull/Skull_UV change_01.zip",
						"Skull/Skull_UV change_02.zip",
						"Skull/Skull_UV change_03.zip",
						"Skull/Skull_UV change_04.zip",
						"Skull/Skull_UV change_05.zip"
					},
					new float[] {
						2.0f,
						1.6f,
						1.8f,
						2.3f,
						2.1f
					},
					new String[] {
						"Did you know… the skull only has one moving part, your mouth! Also called the lower jawbone or the mandible!",
						"Did you know… your skull is home to your mouth. In your lifetime, your mouth will make enough saliva to fill more than 2 swimming pools!  ",
						"Did you know… your skull is part of your head. Your head has the smallest bone in the whole body, which is in your ear. It’s 2.5mm in length, which is smaller than a grain of rice!",
						"Did you know… your brain is protected by your skull.  A pineapple and a litre of water both weigh about the same as an adult brain!",
						"Did you know… your skull is home to your nose, and your nose can detect over 10,000 different smells!"
					},  
					new int[] {
						R.drawable.facts_skull_01,
						R.drawable.facts_skull_02,
						R.drawable.facts_skull_03,
						R.drawable.facts_skull_04,
						R.drawable.facts_skull_05
					}),
			buildCreature(
					"Foot", 
					true, 
					R.drawable.misc_character07_foot,
					R.raw.foot_v1, 
					"Foot/Foot_export_fix_01.zip",
					new FinalModelAdjustments(12.0f, 0.00f, 0.00f, 0.0f),
					new String[] {
						"Foot/Foot_UV change_01.zip",
						"Foot/Foot_UV change_02.zip",
						"Foot/Foot_UV change_03.zip",
						"Foot/Foot_UV change_04.zip",
						"Foot/Foot_UV change_05.zip",
					}, 
					new float[] {
						1.6f,
						1.8f,
						1.8f,
						1.6f,
						1.6f
					},
					new String[] {
						"Did you know… a quarter of the human body’s bones are in the feet!",
						"Did you know… the average person takes 10,000 steps per day. That’s enough to circle the world 4 times in a lifetime!",
						"Did you know… you have around 250,000 sweat glands on your feet, producing as much as half a pint of sweat every day!",
						"Did you know… the current world record for longest toe-nails is 6 inches on each toe! That’s longer than the width of a Maynards Discovery Patch 160g bag!",
						"Did you know… the world record for most tap-dancing taps in a minute is 1,163!"
					},  
					new int[] {
						R.drawable.facts_foot_03,
						R.drawable.facts_foot_04,
						R.drawable.facts_foot_05
		
					}
			)
		}, new String[] { "Brain", "Heart", "Bones", "Teeth" }),
		buildPack(new Creature[] {
			buildCreature(
					"Yeti", 
					true, 
					R.drawable.misc_character01,
					R.raw.yeti_v1, 
					"Yeti/Yeti_idle_vertfix.zip",
					new FinalModelAdjustments(14.0f, 0.00f, 0.00f, 0.0f),
					new String[] {
						"Yeti/Yeti_UV change_01.zip",
						"Yeti/Yeti_UV change_02.zip",
						"Yeti/Yeti_UV change_03.zip",
						"Yeti/Yeti_UV change_04.zip",
						"Yeti/Yeti_UV change_05.zip",
					},
					new float[] {
						0.10f,
						0.08f,
						0.065f,
						0.048f,
						0.08f
					},
					new String[] {
						"Legend has it… the Yeti can be found in the Himalaya Mountains and has around 12-inch fangs.",
						"Legend has it… the name Yeti comes from the Tibetan language and it means ‘rocky bear’.",
						"Legend has it… the Yeti is between 6 to 10 feet tall, walking upright and covered in reddish brown to white bristly fur.",
						"Legend has it… the Yeti is often called the ‘guardian’ of the Himalayan Mountains.",
						"Legend has it… the Yeti looks like a human-gorilla mixture, or possibly a bear, and is more than 11 feet (3.3 meters) tall."
					},  
					new int[] {
						R.drawable.facts_yeti_01,
						R.drawable.facts_yeti_02,
						R.drawable.facts_yeti_03
					}),
			buildCreature(
					"Unicorn",
					true, 
					R.drawable.misc_character04_unicorn,
					R.raw.unicorn,
					"Unicorn/Unicorn_idle.zip",
					new FinalModelAdjustments(12.9f, 0.00f, 0.00f, -11.8f),
					new String[] {
						"Unicorn/Unicorn_UV change_01.zip",
						"Unicorn/Unicorn_UV change_02.zip",
						"Unicorn/Unicorn_UV change_03.zip",
						"Unicorn/Unicorn_UV change_04.zip",
						"Unicorn/Unicorn_UV change_05.zip"
					}, 
					new float[] {
						2.0f,
						5.0f,
						1.0f, 
						1.5f,
						1.5f
					},
					new String[] {
						"Did you know… the unicorn and half unicorn were coins when King James III reigned Scotland. These were used as we use £1 and 50p today.",
						"Legend has it… a unicorn’s tears and blood have healing abilities.",
						"Legend has it… unicorns are symbols on many coats of arms, as they represent freedom, power and speed. ",
						"Marco Polo, a famous 13th century explorer, believed he had seen a unicorn when he was travelling. It was later revealed that it was in fact a rhinoceros!",
						"Legend has it… a unicorn can tell when someone is fibbing and will always know the truth."
					},  
					new int[] {
						R.drawable.facts_unicorn_01,
						R.drawable.facts_unicorn_02,
						R.drawable.facts_unicorn_03,
						R.drawable.facts_unicorn_04,
						R.drawable.facts_unicorn_05
					}
			)
	}, new String[] { "Dragon", "Mermaid", "Dracula" }),
		buildPack(new Creature[] {
			buildCreature(
					"Crab",
					false, 
					R.drawable.misc_character05_crab,
					R.raw.crab, 
					"Crab/crab_export_06.zip",
					new FinalModelAdjustments(11.0f, 0.00f, 0.00f, -20.0f),
					new String[] {
						"Crab/Crab_UV change_01.zip",
						"Crab/Crab_UV change_02.zip",
						"Crab/Crab_UV change_03.zip",
						"Crab/Crab_UV change_04.zip",
						"Crab/Crab_UV change_05.zip"
					},
					new float[] {
						2.5f,
						1.6f,
						1.1f,
						1.3f,
						1.3f
					},
					new String[] {
						"Did you know… baby crabs are called ‘Hatchlings’!",
						"Did you know… crabs communicate by drumming their claws or flapping their pincers!",
						"Did you know… the smallest known crab is ‘The Pea Crab’, named for being so small! They are about the same size as a pea!",
						"Did you know… crabs have an ‘exoskeleton’, which means they wear their skeleton on the outside!",
						"Did you know… the largest crab known can grow up to 8 metres wide when outstretched! That’s longer than the height of an average 2 storey house! "
					},  
					new int[] {
						R.drawable.facts_crab_01,
						R.drawable.facts_crab_02,
						R.drawable.facts_crab_03,
						R.drawable.facts_crab_04
	
					}
			),
			buildCreature(
					"Snail",
					false, 
					R.drawable.misc_character03_snail,
					R.raw.snail,
					"Snail/Snail_export_fix_01.zip",
					new FinalModelAdjustments(16.0f, 0.00f, 0.00f, 0.0f),
					new String[] {
						"Snail/Snail_UV change_01.zip",
						"Snail/Snail_UV change_02.zip",
						"Snail/Snail_UV change_03.zip",
						"Snail/Snail_UV change_04.zip",
						"Snail/Snail_UV change_05.zip"
					},
					new float[] {
						1.5f,
						1.1f,
						1.1f,
						1.4f,
						1.25f
					},
					new String[] {
						"Did you know… garden snails can move at a speed of 45 meters per hour, this is about 1.3 cm per second!",
						"Did you know… snails range in size from a few centimeters to 12 inches in length!  That’s as long as an average dinner plate!",
						"Did you know… the slime that coats a snail’s body is designed to protect them from dehydration.",
						"Did you know… snails slime tastes so disgusting that it protects them from their predators!",
						"Did you know… in France they eat snails! ‘Escargot’ is the name of the dish and is eaten as a delicacy. "
					},  
					new int[] {
						R.drawable.facts_snail_01,
						R.drawable.facts_snail_02,
						R.drawable.facts_snail_03,
						R.drawable.facts_snail_04,
						R.drawable.facts_snail_05
					}
			)
		}, new String[] { "Turtle", "Spider", "Rabbit" })
	};

}
