/*
 * Drives a flying object or a machine through a scripted list of AI steps. initAI or changeAi
 * picks an AIAllData entry from Data.aiAllData by id and pairs it with a new GameAI, whose state
 * is used as the index of the current step. Each move method passes the step at that index to
 * GameAI, and does so only while isAiEnd reports the index is still inside the list. nextAi resets
 * the state so the script can start over.
 */
package com.sg.melnovik;

public class SuperAI {
	private GameAI gameAI;
	private AIAllData gameAIData;
	private boolean isAI;
	
	public boolean isAiEnd(){
		// The end is reached once the step index equals the step count: with 4 steps, state 4 ends
		// it. The move methods check that gameAIData is non-null before calling this.
		if(gameAI.getAIState() >= gameAIData.getAIData().length) return true;
		return false;
	}
	
	public void nextAi() {
		gameAI.reSetAIState();
		return;
	}
	
	public void setAIAllData(AIAllData  _gameAIData){
		this.gameAIData = _gameAIData;
	}
	
	public AIAllData getAIAllData() {
		return this.gameAIData;
	}
	
	public void initAI(short[] aiData){
		this.gameAI = new GameAI();
		this.gameAIData = new AIAllData();
		for(int i=0; i<aiData.length; i++){
			// A -1 anywhere in the list means no AI. The data is cleared and isAI stays
			// false, so the move methods do nothing.
			if(aiData[i] == -1){
				this.gameAIData = null;
				return;
			}
			// Every id in the list is matched against the table, and a later match overwrites an
			// earlier one, so the last id found wins. If none matches, the empty AIAllData made
			// above is kept.
			for(int j=0; j<Data.aiAllData.length; j++){
				if(aiData[i] == Data.aiAllData[j].getAIId())
					this.gameAIData = Data.aiAllData[j];
			}
		}
		this.isAI = true;
	}
	
	public boolean getIsAI(){
		return this.isAI;
	}
	
	public void setIsAI(boolean _isAI) {
		this.isAI = _isAI;
	}
	
	public void changeAi(int id){
		this.gameAI = null;
		this.gameAIData = null;
		this.gameAI = new GameAI();
		this.gameAIData = new AIAllData();
		// Unlike initAI, this does not change isAI. A fresh GameAI restarts the step counter.
		for(int j=0; j<Data.aiAllData.length; j++){
			if(id == Data.aiAllData[j].getAIId())
				this.gameAIData = Data.aiAllData[j];
		}
	}
	
	public void moveAI(Fly fly){
		if(this.isAI){
			if(this.gameAIData != null){
				if(!isAiEnd()){
					gameAI.gameMoveAI(fly,this.gameAIData.getAIData()[this.gameAI.getAIState()],this.gameAIData.getAIData());
				}
			}
		}
	}
	
	public void moveAIBool(Fly fly){
		if(this.isAI){
			if(this.gameAIData != null){
				if(!isAiEnd()){
					
					gameAI.gameMoveAI(fly,this.gameAIData.getAIData()[this.gameAI.getAIState()],this.gameAIData.getAIData());
				}
			}
		}
	}
	public void moveAI(Machine mac){
		if(this.isAI){
			if(this.gameAIData != null){
				if(!isAiEnd()){
					gameAI.gameMoveAIMachine(mac, this.gameAIData.getAIData()[this.gameAI.getAIState()]);
				}
			}
		}
	}

}
