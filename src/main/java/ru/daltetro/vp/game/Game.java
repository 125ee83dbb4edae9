/*
 * Runs a five-card draw video poker machine with a double-up side game, driven by a numbered step
 * field that each click handler checks before acting. Cards are ints holding a rank 1 to 13 scaled
 * by 1, 100, 10000 or 1000000, one multiplier per group of thirteen. cardDeal and cardDraw pick
 * unused values from a 52-entry table, sortCardsAndGame scores a hand, and getWin turns that score
 * into a payout. Bet, credit, coinsIn, win and numberDoubleUp are guarded by a hash kept in
 * checkValues; handlers verify it first, and on a mismatch the state last saved to
 * SharedPreferences is reloaded. Apart from the jackpot request at start-up, server requests start
 * on new threads only when the account fields filled by loadPlayerValues are non-empty.
 */
package ru.daltetro.vp.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.daltetro.vp.utils.DevUtils;

/**
 * Every change to the five guarded fields has to be followed by setCheckValues; otherwise the next
 * handler's isCheckedValues call fails and reloads the saved game.
 */
public class Game
{
	/**
	 * Created in the constructor with the same Context; handlers play bet, held, win and double-up
	 * effects through it.
	 */
	public Sounds sounds;
	
	int step;                     //0-start,1-bet,2-auto mode, 3-cards dealt,4-choose held cards,5-cards drawn,6-win shown, 7-double up or take win
	                              //8-win to credit,9-dealer card shown, 10-choose player card, 11-player card chosen, 12-double up tie
	
	int credit;                   //кол-во кредита
	int bet;                      //кол-во ставки до 5
	int coinsIn;                  //кол-во внесенных монет
	public long timeClickPlay;       //Время последнего хода
	/**
	 * Count of finished hands per combination code 0 to 9, incremented in getWin and saved
	 * together with the rest of the state.
	 */
	int[] games;
	
	/**
	 * Names run from best to worst, so index 9 - code gives the name for a sortCardsAndGame
	 * result; code 9 maps to index 0.
	 */
	String combination[]  =      {"ROYAL FLUSH","STR. FLUSH", "4 OF A KIND", "FULL HOUSE"
										  , "FLUSH", "STRAIGHT", "THREE OF A KIND", "TWO PAIR", "JACKS OR BETTER"};
	
	/**
	 * Coins paid per unit of bet, indexed like combination: getWin uses bet * payTableValue[9 -
	 * code], so two pair (code 2) at bet 3 pays 3 * 2 = 6.
	 */
	int[] payTableValue   =      {  800,          50,         25,             8
										  , 6,         4,          3,              2,          1};
	
	int win;                      //размер выигрыша
	/**
	 * Reset to 0 at the start of each round and incremented for each won double; updateRating only
	 * sends when it is non-zero.
	 */
	int numberDoubleUp;           //номер двойного выигрыша
	/**
	 * Last hash stored by setCheckValues; isCheckedValues compares it with a freshly computed
	 * getCheckValues result.
	 */
	int checkValues;
	Hand cardsHand;
	/**
	 * Set to 4000 in getValueJackpot before its request thread starts; paid as the whole win for a
	 * royal flush at bet 5.
	 */
	int jackpot;
	
	/**
	 * Display counters for the counting animation: tempValue is the amount still to move,
	 * startValueWin and startValueCredit the amounts shown so far; updateValues advances them.
	 */
	int startValueWin, startValueCredit, tempValue;
	
	Context context;
	
	public String emailPlayer;
	public String passwordPlayer;
	
	/**
	 * Sounds must exist before initValue runs, and initValue already starts the jackpot request;
	 * saved state is only restored when loadValues is called afterwards.
	 */
	public Game(Context context)
	{
		this.context = context;
		sounds = new Sounds(context);
		initValue();
	}
	/**
	 * Puts every field back to a fresh machine with no credit, a new Hand and zeroed counters. It
	 * is also reached from loadValues when saved data cannot be used.
	 */
	private void initValue()
	{
		getValueJackpot();
		bet = 1;
		credit = 0;
		coinsIn = 0;
		win = 0;
		step = 0;
		numberDoubleUp = 0;
		cardsHand = new Hand();
		
		games = new int[10];
		for(int i = 0; i < games.length; i++)
		{
			games[i] = 0;
		}
		
		startValueWin = 0;
		startValueCredit = 0;
		tempValue = 0;
		timeClickPlay = System.currentTimeMillis();
		
		// Must run last, after all guarded fields are set, or the stored hash would describe old
		// values.
		setCheckValues(); 
	}
	
	/**
	 * Fills the account fields that the server methods test; until it runs they are null.
	 */
	public void loadPlayerValues()
	{
		emailPlayer = DevUtils.getEmail(context);
		passwordPlayer = DevUtils.getPassword(context);
	}
	/**
	 * Sends a rating request only when both account fields are non-empty and at least one double
	 * was won this round; clickHeld5 calls it just before the win moves to credit.
	 */
	private void updateRating() //обновление рейтинга
	{
		if (!"".equals(emailPlayer) && !"".equals(passwordPlayer))
		{
			if (numberDoubleUp == 0) return;
			(new Thread(new ServerRequestTask(this, 0))).start();
		}
	}
	/**
	 * Called from getWin when a royal flush is hit at bet 5, right before win is set from the
	 * jackpot field.
	 */
	private void getJackpot()
	{
		if (!"".equals(emailPlayer) && !"".equals(passwordPlayer))
		{
			(new Thread(new ServerRequestTask(this, 2))).start();
		}
	}
	/**
	 * Runs from initValue on every reset, so each new or reset game starts a request thread, with
	 * no account check.
	 */
	private void getValueJackpot()
	{
		jackpot = 4000;
		(new Thread(new ServerRequestTask(this, 1))).start();
	}
	/**
	 * Skips the request when the guarded values fail their check; that check also reloads the
	 * saved state.
	 */
	public void regInTopTable() //регистрация в таблице рейтинга
	{
		if (!"".equals(emailPlayer) && !"".equals(passwordPlayer))
		{
			if (!isCheckedValues("regInTopTable")) return;
			(new Thread(new ServerRequestTask(this, 3))).start();
		}
	}
	
	/**
	 * Never sends while step is 2, like saveValues, and otherwise follows the same account and
	 * check-value rules as regInTopTable.
	 */
	public void saveValueToServer()
	{
		if (step == 2) return;
		if (!"".equals(emailPlayer) && !"".equals(passwordPlayer))
		{
			if (!isCheckedValues("saveValueToServer")) return;
			(new Thread(new ServerRequestTask(this, 4))).start();
		}
	}
	
	
	
	/**
	 * Completes the double-up hand. Card 0 is the dealer card, so its value is taken out of the
	 * pool. Every other card still at value 0 gets a distinct random card, and the card at number
	 * is marked as the player's choice. Cards that already hold a value are left as they are.
	 */
	public void selectCardPlayer(int number)
	{
		int[] handsTemp = {
				 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13
				,100, 200, 300, 400, 500, 600, 700, 800, 900, 1000, 1100, 1200, 1300
				,10000, 20000, 30000, 40000, 50000, 60000, 70000, 80000, 90000, 100000, 110000, 120000, 130000
				,1000000, 2000000, 3000000, 4000000, 5000000, 6000000, 7000000, 8000000, 9000000, 10000000
				,11000000, 12000000, 13000000
		};
		
		for(int i = 0; i < handsTemp.length; i++)
		{
			if(cardsHand.cards[0].value == handsTemp[i])
			{
				handsTemp[i]= 0;
				break;
			}
		}
		
		int n;
		for(int i = 1; i < cardsHand.cards.length; i++)
		{
			// Random start point; the loop moves forward from it, wrapping at 52, until it lands
			// on a slot not yet taken (taken slots are set to 0). For n = 51 the first try is slot
			// 0.
			n = new Random().nextInt(52);
			while(true)
			{
				if(cardsHand.cards[i].value == 0)
				{
					n++;
					if(n==52) n = 0; 
					cardsHand.cards[i].value = handsTemp[n];
					handsTemp[n] = 0;
				}
				else break;	
			}
		}
		cardsHand.cards[number].setPlayer();
	}
	
	/**
	 * Returns one of the 52 card values with nothing excluded; clickHeld1 uses it for the dealer
	 * card.
	 */
	public int randomCard()
	{
		int n = new Random().nextInt(52);
		int[] handsTemp = {
				 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13
				,100, 200, 300, 400, 500, 600, 700, 800, 900, 1000, 1100, 1200, 1300
				,10000, 20000, 30000, 40000, 50000, 60000, 70000, 80000, 90000, 100000, 110000, 120000, 130000
				,1000000, 2000000, 3000000, 4000000, 5000000, 6000000, 7000000, 8000000, 9000000, 10000000
				,11000000, 12000000, 13000000
		};
		return handsTemp[n];
	}
	
	
	public int getCredit(){return credit;}
	
	public int getStep(){return this.step;}
	
	/**
	 * Fills each card whose value is 0 with a distinct card from a fresh 52-value table. Values
	 * already set are kept but not removed from the pool, so the hand is reset first, as clickBet
	 * does.
	 */
	public void cardDeal(Hand hand)
	{
		int[] handsTemp = {
				 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13
				,100, 200, 300, 400, 500, 600, 700, 800, 900, 1000, 1100, 1200, 1300
				,10000, 20000, 30000, 40000, 50000, 60000, 70000, 80000, 90000, 100000, 110000, 120000, 130000
				,1000000, 2000000, 3000000, 4000000, 5000000, 6000000, 7000000, 8000000, 9000000, 10000000
				,11000000, 12000000, 13000000
		};
		
		int n;
		for(int i = 0; i < hand.cards.length; i++)
		{
			// n is advanced before use, so a start of 10 tries slot 11 first; a taken slot reads
			// 0, and the loop keeps going until it gets a real card.
			n = new Random().nextInt(52);
			while(true)
			{
				if(hand.cards[i].value == 0)
				{
					n++;
					if(n==52) n = 0; 
					hand.cards[i].value = handsTemp[n];
					handsTemp[n] = 0;
				}
				else break;	
			}
		}
	}
	/**
	 * Replaces every card that is not held with a card the current hand does not contain. All five
	 * current values are removed from the pool first, held or not, so a discarded card cannot come
	 * back in the same draw.
	 */
	public void cardDraw(Hand hand)
	{
		int[] handsTemp = {
				 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13
				,100, 200, 300, 400, 500, 600, 700, 800, 900, 1000, 1100, 1200, 1300
				,10000, 20000, 30000, 40000, 50000, 60000, 70000, 80000, 90000, 100000, 110000, 120000, 130000
				,1000000, 2000000, 3000000, 4000000, 5000000, 6000000, 7000000, 8000000, 9000000, 10000000
				,11000000, 12000000, 13000000
		};
		
		for(int i = 0; i < hand.cards.length; i++) //Убираем из списка уже выданные карты
		{
			for(int j = 0; j < handsTemp.length; j++)
			{
				if(hand.cards[i].value == handsTemp[j])
				{
					handsTemp[j]= 0;
					break;
				}
			}
		}
		
		
		// Slots 0 to 4 copy the current hand and slots 5 to 9 get five fresh cards; a card i that
		// is not held then takes slot i + 5.
		int mass[] = new int [10];
		
		mass[0] = hand.cards[0].value;
		mass[1] = hand.cards[1].value;
		mass[2] = hand.cards[2].value;
		mass[3] = hand.cards[3].value;
		mass[4] = hand.cards[4].value;
		
		int n;
		for(int i = 5; i < mass.length; i++)
		{
			n = new Random().nextInt(52);
			while(true)
			{
				if(mass[i] == 0)
				{
					n++;
					if(n==52) n = 0; 
					mass[i] = handsTemp[n];
					handsTemp[n] = 0;
				}
				else break;	
			}
		}
		
		for(int i=0; i<hand.cards.length;i++)
		{
			if(!hand.cards[i].held)
			{
				hand.cards[i].value = mass[i+5];
			}
		}
	}
	

	/**
	 * Calls setShow only on cards not held, before cardDraw replaces them.
	 */
	public void setHideCard(Hand hand)
	{
		for(int i=0; i<5;i++)
		{
			if(!hand.cards[i].held)
			{
				hand.cards[i].setShow();
			}
		}
	}
	
	/**
	 * Only accepted between rounds with no credit left; credit is set to 20, not added to, while
	 * coinsIn keeps a running total across refills.
	 */
	public void clickInsertCoins()
	{
		if(!isCheckedValues("clickInsertCoins")) return;
		if(step==0 & credit==0)
		{
			credit = 20;
			coinsIn += credit;
			setCheckValues();
		}
	}
	
	/**
	 * Same as the no-argument form, with the amount supplied by the caller; a cred of 0 leaves
	 * credit at 0, so a later call is still accepted.
	 */
	public void clickInsertCoins(int cred)
	{
		if(!isCheckedValues("clickInsertCoins")) return;
		if(step==0 & credit==0)
		{
			credit = cred;
			coinsIn += credit;
			setCheckValues();
		}
	}

	/**
	 * Each press moves one credit into the bet. From step 0 it starts a new round; from step 1 it
	 * raises the bet and deals when credit runs out or bet reaches 5. Example: credit 3 at step 0
	 * gives bet 1/credit 2, then bet 2/credit 1, then bet 3/credit 0 and the deal at step 3.
	 */
	public void clickBet()
	{
		if(!isCheckedValues("clickBet")) return;
		if(step==0&credit>0)
		{
			cardsHand.resetCards();
			win = 0;
			numberDoubleUp = 0;
			credit--;
			bet = 1;
			sounds.play_Bet();
			// Refreshed before step changes; step itself is not part of the hash.
			setCheckValues();
			step = 1;
			if(credit == 0)
			{
				//Выдаём на руки 5 карт
				cardDeal(cardsHand);
				step = 3;
			}
		}
		else if(step==1&credit>0)
		{
			credit--;
			bet++;
			sounds.play_Bet();
			setCheckValues();
			if(credit == 0 | bet == 5)
			{
				//Выдаём на руки 5 карт
				cardDeal(cardsHand);
				step = 3;
			}
		}
	}
	
	/**
	 * Saves first, while step is still 0 or 1, because saveValues returns early once step is 2. It
	 * then takes the first credit like clickBet but switches to step 2, the auto mode, recording
	 * timeClickPlay; if that credit was the last one it deals at once instead.
	 */
	public void clickMaxBet()
	{
		if(!isCheckedValues("clickMaxBet")) return;
		saveValues();
		if(step==0&credit>0)
		{
			cardsHand.resetCards();
			win = 0;
			numberDoubleUp = 0;
			credit--;
			bet = 1;
			sounds.play_Bet();
			setCheckValues();
			if(credit == 0)
			{
				//Выдаём на руки 5 карт
				cardDeal(cardsHand);
				step = 3;
			}
			else
			{
				timeClickPlay = System.currentTimeMillis();
				step = 2; // включаем авто режим
			}
		}
		else if(step==1&credit>0)
		{
			timeClickPlay = System.currentTimeMillis();
			setCheckValues();
			step = 2; // включаем авто режим
		}
	}
	
	
	/**
	 * At step 4 calls setHeld on card 0. At step 7 it starts the double-up: the hand is reset for
	 * it, card 0 gets a random dealer card and step 9 follows.
	 */
	public void clickHeld1()
	{
		if(!isCheckedValues("clickHeld1")) return;
		if(step==4)
		{
			cardsHand.cards[0].setHeld();
			sounds.play_Held();
		}
		else if(step==7)
		{
			cardsHand.resetCardsForDoubleUp();
			cardsHand.cards[0].setDealer(randomCard());
			timeClickPlay = System.currentTimeMillis();
			setCheckValues();
			step = 9;
		}
	}
	/**
	 * At step 4 calls setHeld on card 1; at step 10 it picks card 1 as the player's double-up
	 * card, fills the rest through selectCardPlayer and ends at step 11. clickHeld3 and clickHeld4
	 * do the same for cards 2 and 3.
	 */
	public void clickHeld2()
	{
		if(!isCheckedValues("clickHeld2")) return;
		if(step==4)
		{
			cardsHand.cards[1].setHeld();
			sounds.play_Held();
		}
		else if(step==10)
		{
			selectCardPlayer(1);
			sounds.play_Held();
			timeClickPlay = System.currentTimeMillis();
			setCheckValues();
			step = 11;
		}
	}
	public void clickHeld3()
	{
		if(!isCheckedValues("clickHeld3")) return;
		if(step==4)
		{
			cardsHand.cards[2].setHeld();
			sounds.play_Held();
		}
		else if(step==10)
		{
			selectCardPlayer(2);
			sounds.play_Held();
			timeClickPlay = System.currentTimeMillis();
			setCheckValues();
			step = 11;
		}
	}
	public void clickHeld4()
	{
		if(!isCheckedValues("clickHeld4")) return;
		if(step==4)
		{
			cardsHand.cards[3].setHeld();
			sounds.play_Held();
		}
		else if(step==10)
		{
			selectCardPlayer(3);
			sounds.play_Held();
			timeClickPlay = System.currentTimeMillis();
			setCheckValues();
			step = 11;
		}
	}
	/**
	 * Besides the hold and pick roles, at step 7 it takes the win. Credit gets the whole win at
	 * once, while startValueCredit and tempValue let updateValues count the display up in step 8.
	 * Example: credit 5, win 10 gives startValueCredit 5, credit 15, and ten ticks of 1.
	 */
	public void clickHeld5()
	{
		if(!isCheckedValues("clickHeld5")) return;
		if(step==4)
		{
			cardsHand.cards[4].setHeld();
			sounds.play_Held();
		}
		else if(step==7)
		{
			updateRating();
			sounds.play_Held();
			sounds.play_Win();
			startValueCredit = credit;
			startValueWin = 0;
			tempValue = win;
			credit += win;		
			setCheckValues();
			step = 8;
		}
		else if(step==10)
		{
			selectCardPlayer(4);
			sounds.play_Held();
			timeClickPlay = System.currentTimeMillis();
			setCheckValues();
			step = 11;
		}
	}
	
	/**
	 * Step 1 deals with the bet placed so far; step 4 calls setShow on the cards being replaced,
	 * then draws and moves to step 5. No scoring happens here.
	 */
	public void clickDraw()
	{
		if(!isCheckedValues("clickDraw")) return;
		if(step==1)
		{
			cardDeal(cardsHand);
			timeClickPlay = System.currentTimeMillis();
			setCheckValues();
			step = 3;
		}
		else if(step==4)
		{
			setHideCard(cardsHand);
			cardDraw(cardsHand);
			timeClickPlay = System.currentTimeMillis();
			setCheckValues();
			step = 5;
		}
	}

	/**
	 * Concatenates the five guarded fields, each multiplied by a weight, into one string and keeps
	 * its hashCode. Example: bet 1, credit 20, coinsIn 20, win 0, numberDoubleUp 0 gives the
	 * string "5806000".
	 */
	public void setCheckValues() //Контрольная сумма значений игры
	{
		String tData = ""; 
		tData += bet * 5;
		tData += credit * 4;
		tData += coinsIn * 3;
		tData += win * 2;
		tData += numberDoubleUp * 1;
		this.checkValues = tData.hashCode();
	}
	
	/**
	 * Recomputes the same hash from the current fields without storing it; its formula has to stay
	 * identical to setCheckValues or every check fails.
	 */
	public int getCheckValues()
	{
		String tData = ""; 
		tData += bet * 5;
		tData += credit * 4;
		tData += coinsIn * 3;
		tData += win * 2;
		tData += numberDoubleUp * 1;
		return tData.hashCode();
	}
	
	/**
	 * Reduces each card value to its rank by dividing away its multiplier, largest first: 120000
	 * becomes 12 at the 10000 division and skips the rest, 1000000 becomes 1.
	 */
	public void functionDoubleUp(int playerCard, int dealerCard) //Удвоение выигрыша
	{
		if(playerCard>=1000000)
		{
			playerCard = playerCard/1000000;
		}
		if(playerCard>=10000)
		{
			playerCard = playerCard/10000;
		}
		if(playerCard>=100)
		{
			playerCard = playerCard/100;
		}
		
		if(dealerCard>=1000000)
		{
			dealerCard = dealerCard/1000000;
		}
		if(dealerCard>=10000)
		{
			dealerCard = dealerCard/10000;
		}
		if(dealerCard>=100)
		{
			dealerCard = dealerCard/100;
		}
		// Both values are reduced to ranks first; an ace (1) beats every other rank. playerCard
		// loses when it is lower or dealerCard is an ace, unless playerCard is itself an ace. Equal
		// ranks, including two aces, go to the tie step 12. Otherwise win doubles, so win 10 becomes
		// 20.
		if((playerCard<dealerCard|dealerCard==1)&playerCard!=1)
		{
			this.win = 0;
			this.setCheckValues();
			step = 0;
		}
		else if(dealerCard==playerCard)
		{
			timeClickPlay = System.currentTimeMillis();
			setCheckValues();
			step = 12;
		}
		else if(playerCard==1|playerCard>dealerCard)
		{
			// Counting starts from the old win, so for a win of 10 updateValues moves the display
			// from 10 up to 20.
			startValueWin = win;
			startValueCredit = 0;
			tempValue = win;
			win = win*2;
			numberDoubleUp++;
			sounds.play_DoubleUp();
			setCheckValues();
			step = 6;
		}
	}
	
	/**
	 * Restores the state saveValues wrote, but only when the stored JSON string's hashCode equals
	 * the stored int; otherwise, or when any key is missing and getInt throws, initValue resets
	 * the whole game. Afterwards setCheckValues makes the guard match the loaded numbers.
	 */
	public void loadValues()
	{
		SharedPreferences savePrefs = context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
		
		String temp = savePrefs.getString("savedGameValues", "");
		
		int checkSavedValues = savePrefs.getInt("checkSavedGameValues", 0);
		
		if(temp.hashCode() == checkSavedValues)
		{
			try
			{
				JSONObject gameValues = new JSONObject(temp);
				
				this.bet = gameValues.getInt("bet"); //Запись данных в класс
				this.credit = gameValues.getInt("credit"); //Запись данных в класс
				this.coinsIn = gameValues.getInt("coinsIn"); //Запись данных в класс
				this.win = gameValues.getInt("win"); //Запись данных в класс
				this.step = gameValues.getInt("step"); //Запись данных в класс
				this.numberDoubleUp = gameValues.getInt("numberDoubleUp"); //Запись данных в класс
				
				JSONObject cHand = gameValues.getJSONObject("cardsHand"); //Запись данных в класс
				cardsHand.combination = cHand.getInt("combination");
				JSONArray cards = cHand.getJSONArray("cards");
				
				// Cards are restored into the existing cardsHand, keeping its card objects and
				// replacing only their fields.
				for(int i=0; i<cards.length(); i++)
				{
					JSONObject card = cards.getJSONObject(i);
					cardsHand.cards[i].value = card.getInt("value"); //Запись данных в класс
					cardsHand.cards[i].held = card.getBoolean("held"); //Запись данных в класс
					cardsHand.cards[i].show = card.getBoolean("show"); //Запись данных в класс
					cardsHand.cards[i].player = card.getBoolean("player"); //Запись данных в класс
					cardsHand.cards[i].dealer = card.getBoolean("dealer"); //Запись данных в класс
				}
				
				JSONArray tempGames = gameValues.getJSONArray("games"); //Запись данных в класс

				for(int i=0; i<tempGames.length(); i++)
				{
					games[i] = tempGames.getInt(i);
				}
				
				this.startValueWin = gameValues.getInt("startValueWin"); //Запись данных в класс 
				this.startValueCredit = gameValues.getInt("startValueCredit"); //Запись данных в класс
				this.tempValue = gameValues.getInt("tempValue"); //Запись данных в класс
				
				setCheckValues();
				
			}catch(JSONException e)
			{
				//Сбрасываем все данные
				e.printStackTrace();
				initValue();
			}
		}
		else
		{
			//Сбрасываем все данные
			initValue();
		}
	}
	
	
	/**
	 * Writes the game, cards and counters as a JSON string plus its hashCode into
	 * SharedPreferences, with commit writing synchronously. It does nothing in auto mode (step 2),
	 * and when the guarded values fail their check it reloads instead of saving.
	 */
	public void saveValues()
	{
		if(step == 2) return; // в авто режиме не сохраняем
		
		if(!isCheckedValues("saveValues")) return;
		
		JSONObject data = new JSONObject();
		try
		{
			data.put("bet", this.bet); //Запись данных в JSONObject data
			data.put("credit", this.credit); //Запись данных в JSONObject data
			data.put("coinsIn", this.coinsIn); //Запись данных в JSONObject data
			data.put("win", this.win); //Запись данных в JSONObject data
			data.put("step", this.step); //Запись данных в JSONObject data
			data.put("numberDoubleUp", this.numberDoubleUp); //Запись данных в JSONObject data
			
			JSONArray cards = new JSONArray();
			for(int i=0; i<5; i++)
			{
				JSONObject temp = new JSONObject();
				temp.put("value", cardsHand.cards[i].value); //Запись данных в JSONObject data
				temp.put("held", cardsHand.cards[i].held); //Запись данных в JSONObject data
				temp.put("show", cardsHand.cards[i].show); //Запись данных в JSONObject data
				temp.put("player", cardsHand.cards[i].player); //Запись данных в JSONObject data
				temp.put("dealer", cardsHand.cards[i].dealer); //Запись данных в JSONObject data
				cards.put(temp);
			}

			JSONObject hand = new JSONObject();
			hand.put("cards", cards); //Запись данных в JSONObject data
			hand.put("combination", this.cardsHand.combination); //Запись данных в JSONObject data
			
			data.put("cardsHand", hand); //Запись данных в JSONObject data
			
			JSONArray tempGames = new JSONArray();
			for(int i=0; i<games.length; i++)
			{
				tempGames.put(games[i]);
			}
			data.put("games", tempGames); //Запись данных в JSONObject data
			
			data.put("startValueWin", this.startValueWin); //Запись данных в JSONObject data
			data.put("startValueCredit", this.startValueCredit); //Запись данных в JSONObject data
			data.put("tempValue", this.tempValue); //Запись данных в JSONObject data
			
		}catch(JSONException e)
		{
			e.printStackTrace();
		}
		
		SharedPreferences savePrefs = context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = savePrefs.edit();
		
		
		String temp = data.toString();
		// loadValues recomputes this hash from the saved string to decide whether to restore it.
		int checkSavedValues = temp.hashCode();
		
		edit.putString("savedGameValues", temp);
		edit.putInt("checkSavedGameValues", checkSavedValues);
		edit.commit();
	}
	
	/**
	 * Scores five cards as the code getWin uses: 9 royal flush, 8 straight flush, 7 four of a
	 * kind, 6 full house, 5 flush, 4 straight, 3 three of a kind, 2 two pair, 1 jacks or better, 0
	 * nothing. Suited checks run first on the raw values; the flush tests for the 100 and 10000
	 * groups also cap the quotient below 14 so a larger group does not pass as them.
	 */
	public int sortCardsAndGame(Hand hand)
	{
		long masCardsValue[] = new long[]{hand.cards[0].value,hand.cards[1].value,hand.cards[2].value,hand.cards[3].value,hand.cards[4].value};
		
		// Bubble sort ascending; within one group this is rank order, which the royal and straight
		// flush difference checks rely on.
		for(int j = 0; j < 5; j++)
		{
			for(int i = 0; i < 4; i++)
			{
				if(masCardsValue[i] > masCardsValue[i+1])
				{
					long a = masCardsValue[i];
					long b = masCardsValue[i+1];
					masCardsValue[i] = b;
					masCardsValue[i+1] = a;
				}
			}
		}		
		
		//Комбинации
		if( masCardsValue[4] == 13 & masCardsValue[3] == 12 & masCardsValue[2] == 11 & masCardsValue[1] == 10
				& masCardsValue[0] == 1 ) return 9; // Флеш роял
		

		else if(masCardsValue[4] == 1300 & masCardsValue[3] == 1200 & masCardsValue[2] == 1100 & masCardsValue[1] == 1000
				& masCardsValue[0] == 100 ) 
			return 9; // Флеш роял
		
		else if(masCardsValue[4] == 130000 & masCardsValue[3] == 120000 & masCardsValue[2] == 110000 & masCardsValue[1] == 100000
				& masCardsValue[0] == 10000 ) 
			return 9; // Флеш роял
		
		else if(masCardsValue[4] == 13000000 & masCardsValue[3] == 12000000 & masCardsValue[2] == 11000000 & masCardsValue[1] == 10000000
				& masCardsValue[0] == 1000000 ) 
			return 9; // Флеш роял
		

		
		
		else if(masCardsValue[4] - masCardsValue[3] == 1000000 && masCardsValue[3] - masCardsValue[2] == 1000000
				&& masCardsValue[2] - masCardsValue[1] == 1000000 && masCardsValue[1] - masCardsValue[0] == 1000000 
			) return 8; // Стрит флеш
		
		else if(masCardsValue[4] - masCardsValue[3] == 10000 && masCardsValue[3] - masCardsValue[2] == 10000
				&& masCardsValue[2] - masCardsValue[1] == 10000 && masCardsValue[1] - masCardsValue[0] == 10000 
			) return 8; // Стрит флеш
		
		else if(masCardsValue[4] - masCardsValue[3] == 100 && masCardsValue[3] - masCardsValue[2] == 100
				&& masCardsValue[2] - masCardsValue[1] == 100 && masCardsValue[1] - masCardsValue[0] == 100 
			) return 8; // Стрит флеш
		
		else if(masCardsValue[4] - masCardsValue[3] == 1 && masCardsValue[3] - masCardsValue[2] == 1
				&& masCardsValue[2] - masCardsValue[1] == 1 && masCardsValue[1] - masCardsValue[0] == 1 
			) return 8; // Стрит флеш
		

		
		
		else if(masCardsValue[4]/1000000 >= 1 && masCardsValue[3]/1000000 >= 1
				&& masCardsValue[2]/1000000 >= 1 && masCardsValue[1]/1000000 >= 1
				&& masCardsValue[0]/1000000 >= 1 ) return 5; // Фулш
		
		else if(masCardsValue[4]/10000 >= 1 && masCardsValue[3]/10000 >= 1
				&& masCardsValue[2]/10000 >= 1 && masCardsValue[1]/10000 >= 1
				&& masCardsValue[0]/10000 >= 1
				&& masCardsValue[4]/10000 < 14 && masCardsValue[3]/10000 < 14
				&& masCardsValue[2]/10000 < 14 && masCardsValue[1]/10000 < 14
				&& masCardsValue[0]/10000 < 14
			) return 5; // Фулш
		
		else if(masCardsValue[4]/100 >= 1 && masCardsValue[3]/100 >= 1
				&& masCardsValue[2]/100 >= 1 && masCardsValue[1]/100 >= 1
				&& masCardsValue[0]/100 >= 1
				&& masCardsValue[4]/100 < 14 && masCardsValue[3]/100 < 14
				&& masCardsValue[2]/100 < 14 && masCardsValue[1]/100 < 14
				&& masCardsValue[0]/100 < 14
			) return 5; // Фулш
		
		else if(masCardsValue[4] < 14 && masCardsValue[3] < 14
				&& masCardsValue[2] < 14 && masCardsValue[1] < 14
				&& masCardsValue[0] < 14) return 5; // Фулш
		
		
			//Переводим в обычное значение числа
		if(masCardsValue[0]/1000000 >= 1) masCardsValue[0] = masCardsValue[0]/1000000;
		// Together with the line above, brings card 0 back to its rank; the largest division
		// applies first, so 13000000 gives 13 and the smaller divisions no longer apply.
		if(masCardsValue[0]/10000 >= 1) masCardsValue[0] = masCardsValue[0]/10000;
		if(masCardsValue[0]/100 >= 1) masCardsValue[0] = masCardsValue[0]/100;
			
		if(masCardsValue[1]/1000000 >= 1) masCardsValue[1] = masCardsValue[1]/1000000;
		if(masCardsValue[1]/10000 >= 1) masCardsValue[1] = masCardsValue[1]/10000;
		if(masCardsValue[1]/100 >= 1) masCardsValue[1] = masCardsValue[1]/100;
			
		if(masCardsValue[2]/1000000 >= 1) masCardsValue[2] = masCardsValue[2]/1000000;
		if(masCardsValue[2]/10000 >= 1) masCardsValue[2] = masCardsValue[2]/10000;
		if(masCardsValue[2]/100 >= 1) masCardsValue[2] = masCardsValue[2]/100;
			
		if(masCardsValue[3]/1000000 >= 1) masCardsValue[3] = masCardsValue[3]/1000000;
		if(masCardsValue[3]/10000 >= 1) masCardsValue[3] = masCardsValue[3]/10000;
		if(masCardsValue[3]/100 >= 1) masCardsValue[3] = masCardsValue[3]/100;
			
		if(masCardsValue[4]/1000000 >= 1) masCardsValue[4] = masCardsValue[4]/1000000;
		if(masCardsValue[4]/10000 >= 1) masCardsValue[4] = masCardsValue[4]/10000;
		if(masCardsValue[4]/100 >= 1) masCardsValue[4] = masCardsValue[4]/100;
		
			
		
		
		
		//Сортируем		
		for(int j = 0; j < 5; j++)
		{
			// Ranks are sorted again so equal ranks sit next to each other; every pattern below
			// relies on that order.
			for(int i = 0; i < 4; i++)
			{
				if(masCardsValue[i] > masCardsValue[i+1])
				{
					long a = masCardsValue[i];
					long b = masCardsValue[i+1];
					masCardsValue[i] = b;
					masCardsValue[i+1] = a;
				}
			}
		}
		
		
		// With sorted ranks, four of a kind can only fill slots 1-4 or 0-3 and a full house only
		// 3+2 or 2+3, so two tests each cover every case. The straight test's gap of 9 in the
		// lowest pair accepts 1,10,11,12,13 as ace-high.
		if( masCardsValue[4] == masCardsValue[3] 
				& masCardsValue[3] == masCardsValue[2] 
						& masCardsValue[2] == masCardsValue[1]) return 7; // Карэ
		else if(masCardsValue[3] == masCardsValue[2] &
				masCardsValue[2] == masCardsValue[1] &
				masCardsValue[1] == masCardsValue[0]) return 7; // Карэ
		
		else if( masCardsValue[4] == masCardsValue[3]
				&& masCardsValue[3] == masCardsValue[2]
						&& masCardsValue[1] == masCardsValue[0]) return 6; // Фулл
		else if(masCardsValue[4] == masCardsValue[3] &
				masCardsValue[2] == masCardsValue[1] &
				masCardsValue[1] == masCardsValue[0]) return 6; // Фулл
		
		else if(masCardsValue[4] - masCardsValue[3] == 1 && masCardsValue[3] - masCardsValue[2] == 1
				&& masCardsValue[2] - masCardsValue[1] == 1 
				&& (masCardsValue[1] - masCardsValue[0] == 1 || masCardsValue[1] - masCardsValue[0] == 9)
			) return 4; // Стрит
		else if(masCardsValue[4] == masCardsValue[3]
				& masCardsValue[3] == masCardsValue[2]) return 3; // Сет
		else if(masCardsValue[3] == masCardsValue[2] &
				masCardsValue[2] == masCardsValue[1]) return 3; // Сет
		else if(masCardsValue[2] == masCardsValue[1] &
				masCardsValue[1] == masCardsValue[0]) return 3; // Сет
		
		else if( masCardsValue[4] == masCardsValue[3]
				& masCardsValue[2] == masCardsValue[1]) return 2; // Две пары
		else if(masCardsValue[3] == masCardsValue[2] &
				masCardsValue[1] == masCardsValue[0]) return 2; // Две пары
		else if(masCardsValue[4] == masCardsValue[3] &
				masCardsValue[1] == masCardsValue[0]) return 2; // Две пары
		
		else if( masCardsValue[4] == masCardsValue[3]
				& (masCardsValue[3] > 10 || masCardsValue[3] == 1)) return 1; // Валеты или старше
		else if(masCardsValue[3] == masCardsValue[2] &
				(masCardsValue[3] > 10 || masCardsValue[3] == 1)) return 1; // Валеты или старше
		else if(masCardsValue[2] == masCardsValue[1] &
				(masCardsValue[2] > 10 || masCardsValue[2] == 1)) return 1; // Валеты или старше
		else if(masCardsValue[1] == masCardsValue[0] &
				(masCardsValue[1] > 10 || masCardsValue[1] == 1)) return 1; // Валеты или старше
		
		
		
		// Reached by a single pair of ranks 2 to 10 or by no pattern at all.
		return 0; // Проиграл
		
	}
	
	/**
	 * Returns true when the guarded fields still match checkValues. On a mismatch it logs the
	 * caller's selector with the current step, reloads through loadValues and returns false, so
	 * the caller does nothing this time.
	 */
	public boolean isCheckedValues(String selector)
	{
		if(checkValues == getCheckValues()) return true;
		Log.e("step", selector + " " + step);
		
		loadValues();
		
		return false;
	
	}
	
	/**
	 * Advances the counting animation by one tick; the step is a tenth of the range tempValue sits
	 * in, such as 100 above 1000 or 10 above 100, else 1. Example: tempValue 250 takes 15 ticks of
	 * 10 down to 100, then 100 ticks of 1. Step 6 counts only the win, step 8 also the credit
	 * shown; it has no stopping check of its own.
	 */
	public void updateValues()
	{
		if(step==6)
		{
			if(tempValue>1000000)
			{
				tempValue -= 100000;
				startValueWin += 100000;
			}
			else if(tempValue>100000)
			{
				tempValue -= 10000;
				startValueWin += 10000;
			}
			else if(tempValue>10000)
			{
				tempValue -= 1000;
				startValueWin += 1000;
			}
			else if(tempValue>1000)
			{
				tempValue -= 100;
				startValueWin += 100;
			}
			else if(tempValue>100)
			{
				tempValue -= 10;
				startValueWin += 10;
			}
			else
			{
				--tempValue;
				startValueWin += 1;
			}
		}
		else if(step==8)
		{
			if(tempValue>1000000)
			{
				tempValue -= 100000;
				startValueWin += 100000;
				startValueCredit +=100000;
			}
			else if(tempValue>100000)
			{
				tempValue -= 10000;
				startValueWin += 10000;
				startValueCredit +=10000;
			}
			else if(tempValue>10000)
			{
				tempValue -= 1000;
				startValueWin += 1000;
				startValueCredit +=1000;
			}
			else if(tempValue>1000)
			{
				tempValue -= 100;
				startValueWin += 100;
				startValueCredit +=100;
			}
			else if(tempValue>100)
			{
				tempValue -= 10;
				startValueWin += 10;
				startValueCredit +=10;
			}
			else
			{
				--tempValue;
				startValueWin += 1;
				startValueCredit +=1;
			}
		}
	}
	
	/**
	 * Turns cardsHand.combination, a code from sortCardsAndGame, into win and records the hand in
	 * games. Code 0 ends the round at step 0; any other code goes to step 6 with the win counted
	 * up from 0.
	 */
	public void getWin() //Получение текущего выигрыша и записи его в win
	{		
		games[cardsHand.combination]++;
		
		if(cardsHand.combination==0)
		{
			this.win = 0;
			this.setCheckValues();
			step = 0;
		}
		else
		{
			// The request getJackpot starts runs on its own thread, so win takes the jackpot
			// field's value at this moment.
			if(cardsHand.combination==9&bet==5)
			{
				getJackpot();
				this.win = jackpot;
			}
			else
			{
				// A royal flush below bet 5 uses the table too: at bet 4 it pays 4 * 800 = 3200.
				win = bet * payTableValue[9 - cardsHand.combination];
			}
			//Переход к окну двойного выигрыша
			startValueWin = 0;
			tempValue = win;
			
			sounds.play_DoubleUp();
			this.setCheckValues();
			step = 6;
		}
	}
}
