package com.prirarix.car.lizi.activity;

class GroupChatPollThread extends Thread {

	final GroupChatActivity activity;

	GroupChatPollThread(GroupChatActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Clearing polling ends the loop after the current sleep; an interrupt ends it at once.
	 */
	@Override
	public void run() {
		try {
			// ask the handler to reload the chat every 10 seconds while polling
			while (activity.polling) {
				activity.handler.sendEmptyMessage(1);
				Thread.sleep(activity.refreshInterval);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	};

}
