// Local stand-in for the app's real backend: the cloud functions the app calls (Parse SDK
// ParseCloud.callFunctionInBackground and the Retrofit POSTs of model/remote/ApiInterface), with the
// parameter and result names the app sends and reads. Errors are Parse errors with the codes the app
// handles: 101 wrong credentials / unknown object, 209 no or invalid session, 703 inactive user,
// 142 invalid input, 205 unknown e-mail; never code 1 (HTTP 500, which the Parse SDK retries).
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');
const cfg = require('../config');

const M = { useMasterKey: true };
const q = cls => new Parse.Query(cls);
const E = (code, msg) => new Parse.Error(code, msg);
const NOT_FOUND = Parse.Error.OBJECT_NOT_FOUND; // 101

function define(name, fn) {
  Parse.Cloud.define(name, async req => {
    try {
      return await fn(req, req.params || {});
    } catch (e) {
      if (e instanceof Parse.Error && e.code !== Parse.Error.INTERNAL_SERVER_ERROR) throw e;
      throw E(Parse.Error.SCRIPT_FAILED, (e && e.message) || String(e)); // 141, HTTP 400
    }
  });
}
const me = req => {
  if (!req.user) throw E(Parse.Error.INVALID_SESSION_TOKEN, 'Invalid session token'); // 209
  return req.user;
};
async function get(cls, id, what, include = []) {
  if (!id || typeof id !== 'string') throw E(NOT_FOUND, `${what} not found`);
  const o = await q(cls).include(include).equalTo('objectId', id).first(M);
  if (!o) throw E(NOT_FOUND, `${what} not found`);
  return o;
}
async function ownProfile(user, id) {
  const p = await get('Profile', id, 'Profile');
  if (!p.get('user') || p.get('user').id !== user.id) throw E(NOT_FOUND, 'Profile not found');
  return p;
}
// A TrackLevelProfile (the lesson's per-profile "metadata") of one of the user's profiles.
async function ownTrackLevelProfile(user, id) {
  const t = await get('TrackLevelProfile', id, 'Lesson', ['profile', 'trackLevel']);
  if (!t.get('profile') || !t.get('profile').get('user') || t.get('profile').get('user').id !== user.id) throw E(NOT_FOUND, 'Lesson not found');
  return t;
}

// ---- profiles (logIn, getProfiles, updateProfileById) ----
const subjectJSON = r => {
  const s = r.get('classsubject');
  return { objectId: r.id, name: s.get('name'), color: s.get('color'), blocked: !!r.get('blocked'), current: !!r.get('current') };
};
async function profilesJSON(user, profiles) {
  const rels = profiles.length
    ? await q('ClassSubjectProfile').containedIn('profile', profiles).include('classsubject').ascending('order').limit(1000).find(M) : [];
  return profiles.map(p => {
    const mine = rels.filter(r => r.get('profile').id === p.id && r.get('classsubject'));
    const of = kind => mine.filter(r => r.get('classsubject').get('kind') === kind).map(subjectJSON);
    const j = { objectId: p.id, nickname: p.get('nickname'), color: p.get('color'), photo: p.get('photo') || '', type: p.get('type'),
      blocked: !!p.get('blocked'), userId: user.id, classsubjects: of('subject'), testssubjects: of('test') };
    if (p.get('pin')) j.pin = p.get('pin');
    return j;
  });
}
const userProfiles = user => q('Profile').equalTo('user', user).ascending('order').limit(100).find(M);
const userJSON = (u, sessionToken) => ({ objectId: u.id, username: u.get('username'), email: u.get('email'), sessionToken, type: u.get('type') || 'responsible' });

async function saveInstallation(user, p) {
  const id = typeof p.installationId === 'string' && p.installationId.toLowerCase(); // parse-server stores it lower-case
  if (!id || typeof id !== 'string') throw E(Parse.Error.VALIDATION_ERROR, 'installationId is required');
  const inst = (await q(Parse.Installation).equalTo('installationId', id).first(M)) || new Parse.Installation();
  inst.set('installationId', id);
  inst.set('deviceType', p.deviceType || inst.get('deviceType') || 'android');
  if (p.deviceToken) inst.set('deviceToken', p.deviceToken);
  if (p.appIdentifier) inst.set('appIdentifier', p.appIdentifier);
  if (user) inst.set('user', user); else inst.unset('user');
  await inst.save(null, M);
  return inst;
}

define('logIn', async (req, p) => {
  const login = String(p.login || p.username || p.email || '').trim();
  const bad = () => E(NOT_FOUND, 'Invalid username/password.'); // 101
  if (!login || !p.password) throw bad();
  const found = (await q(Parse.User).equalTo('email', login.toLowerCase()).first(M)) || (await q(Parse.User).equalTo('username', login).first(M));
  if (!found) throw bad();
  const installationId = p.installationId || req.installationId || crypto.randomUUID();
  let user;
  try {
    user = await Parse.User.logIn(found.get('username'), String(p.password), { installationId });
  } catch (e) {
    throw bad();
  }
  const token = user.getSessionToken();
  if (found.get('active') === false) {
    const s = await q(Parse.Session).equalTo('sessionToken', token).first(M);
    if (s) await s.destroy(M);
    throw E(703, 'Inactive user');
  }
  if (p.installationId) await saveInstallation(user, p);
  return { user: userJSON(found, token), profiles: await profilesJSON(found, await userProfiles(found)) };
});

define('logout', async (req, p) => {
  if (!req.user) return 'ok';
  if (p.installationId) {
    const inst = await q(Parse.Installation).equalTo('installationId', String(p.installationId).toLowerCase()).equalTo('user', req.user).first(M);
    if (inst) { inst.unset('user'); await inst.save(null, M); }
  }
  const s = await q(Parse.Session).equalTo('sessionToken', req.user.getSessionToken()).first(M);
  if (s) await s.destroy(M);
  return 'ok';
});

define('recoverPassword', async (req, p) => {
  const email = String(p.email || '').trim().toLowerCase();
  const user = email && (await q(Parse.User).equalTo('email', email).first(M));
  if (!user) throw E(Parse.Error.EMAIL_NOT_FOUND, 'No user found with email ' + email); // 205
  const token = crypto.randomBytes(12).toString('hex');
  fs.mkdirSync(cfg.DATA, { recursive: true });
  fs.appendFileSync(path.join(cfg.DATA, 'password-resets.log'),
    `${new Date().toISOString()}\t${email}\t${user.id}\t${p.language || ''}\t${token}\n`);
  return 'Password reset requested';
});

define('getProfiles', async req => {
  const user = me(req);
  return { user: userJSON(user, user.getSessionToken()), profiles: await profilesJSON(user, await userProfiles(user)) };
});

define('updateProfileById', async (req, p) => {
  const user = me(req);
  const profile = await ownProfile(user, p.profileId || p.objectId);
  if (p.nickname !== undefined && p.nickname !== null) {
    const nick = String(p.nickname).trim();
    if (!nick || nick.length > 40) throw E(Parse.Error.VALIDATION_ERROR, 'nickname must have 1 to 40 characters');
    profile.set('nickname', nick);
  }
  if (p.color !== undefined && p.color !== null) {
    if (!/^#[0-9A-Fa-f]{6}$/.test(p.color)) throw E(Parse.Error.VALIDATION_ERROR, 'color must be #RRGGBB');
    profile.set('color', p.color);
  }
  if (p.photo !== undefined && p.photo !== null) {
    if (p.photo !== '' && !/^https?:\/\/\S+$/.test(p.photo)) throw E(Parse.Error.VALIDATION_ERROR, 'photo must be a URL');
    profile.set('photo', p.photo);
  }
  await profile.save(null, M);
  return { profile: (await profilesJSON(user, [profile]))[0] };
});

// ---- grade levels and lessons ----
define('getBrisavoGradeLevelBySubject', async (req, p) => {
  const user = me(req);
  const id = p.classSubjectId;
  // The app sends the objectId of a subject of its profile (a ClassSubjectProfile); a plain
  // ClassSubject id is taken too, then without a profile's blocked state.
  let rel = id && (await q('ClassSubjectProfile').include(['profile', 'classsubject']).equalTo('objectId', id).first(M));
  if (rel && (!rel.get('profile') || rel.get('profile').get('user').id !== user.id)) rel = null;
  const subject = rel ? rel.get('classsubject') : await get('ClassSubject', id, 'Subject');
  const profile = rel && rel.get('profile');
  const levels = await q('GradeLevel').equalTo('classSubject', subject).ascending('order').limit(1000).find(M);
  const tracks = await q('TrackLevel').containedIn('gradeLevel', levels).select('gradeLevel').limit(10000).find(M);
  const states = profile ? await q('GradeLevelProfile').equalTo('profile', profile).containedIn('gradeLevel', levels).limit(1000).find(M) : [];
  return {
    kumongradelevel: levels.map(l => {
      const st = states.find(s => s.get('gradeLevel').id === l.id);
      return { objectId: l.id, name: l.get('name'), label: l.get('label'), color: l.get('color'), order: l.get('order'),
        tracklevelcount: tracks.filter(t => t.get('gradeLevel').id === l.id).length,
        blocked: !!(rel && rel.get('blocked')) || (st ? !!st.get('blocked') : !!l.get('blocked')) };
    }),
  };
});

const metadataJSON = t => ({ objectId: t.id, progress: t.get('progress') || 0, blocked: !!t.get('blocked'), dontPlay: !!t.get('dontPlay'),
  showTip: !!t.get('showTip'), count: t.get('count') || 0, downloaded: !!t.get('downloaded') });

define('getTrackLevelProfiles', async (req, p) => {
  const user = me(req);
  const profile = await ownProfile(user, p.profileId);
  const level = await get('GradeLevel', p.gradeLevelId, 'Grade level');
  const tracks = await q('TrackLevel').equalTo('gradeLevel', level).ascending('order').limit(1000).find(M);
  const metas = await q('TrackLevelProfile').equalTo('profile', profile).containedIn('trackLevel', tracks).limit(1000).find(M);
  const st = await q('GradeLevelProfile').equalTo('profile', profile).equalTo('gradeLevel', level).first(M);
  const levelBlocked = st ? !!st.get('blocked') : !!level.get('blocked');
  const es = String(p.language || '').toUpperCase() === 'ES';
  const out = [];
  for (const t of tracks) {
    let m = metas.find(x => x.get('trackLevel').id === t.id);
    if (!m) { // first visit of this lesson by this profile: open the first one of an open level
      m = new Parse.Object('TrackLevelProfile', { profile, trackLevel: t, progress: 0, seconds: 0, count: 0, downloads: 0,
        blocked: levelBlocked || t.get('order') > 1, dontPlay: !!t.get('dontPlay'), showTip: !!t.get('tip'), downloaded: false });
      await m.save(null, M);
    }
    out.push({ gradelevelId: level.id, metadata: metadataJSON(m),
      tracklevel: { objectId: t.id, name: t.get('name'), duration: t.get('duration'), link: t.get('link'), order: t.get('order'),
        tip: (es && t.get('tipES')) || t.get('tip') || '' } });
  }
  return { tracklevels: out };
});

// Records listening progress (fraction 0..1 of the lesson); a lesson heard to the end (>= 0.9)
// counts once more and opens the next lesson of the grade level.
async function saveProgress(user, l) {
  const t = await ownTrackLevelProfile(user, l.trackLevelId);
  const progress = Number(l.progress);
  if (!Number.isFinite(progress) || progress < 0 || progress > 1.0001) throw E(Parse.Error.VALIDATION_ERROR, 'progress must be between 0 and 1');
  const seconds = Math.max(0, Number(l.seconds) || 0);
  const done = progress >= 0.9;
  t.set('progress', done ? 1 : progress);
  t.set('seconds', (t.get('seconds') || 0) + seconds);
  t.set('lastEvent', String(l.event || ''));
  t.set('showTip', false);
  if (done) t.increment('count');
  await t.save(null, M);
  if (done) {
    const track = t.get('trackLevel');
    const next = await q('TrackLevel').equalTo('gradeLevel', track.get('gradeLevel')).greaterThan('order', track.get('order')).ascending('order').first(M);
    const nm = next && (await q('TrackLevelProfile').equalTo('profile', t.get('profile')).equalTo('trackLevel', next).first(M));
    if (nm && nm.get('blocked')) { nm.set('blocked', false); await nm.save(null, M); }
  }
  await new Parse.Object('TrackLevelLog', { user, trackLevelProfile: t, progress, seconds, event: String(l.event || ''),
    date: l.date ? new Date(l.date) : new Date() }).save(null, M);
  return { ...metadataJSON(t), seconds: t.get('seconds') };
}
define('saveTrackLevelProgress', async (req, p) => saveProgress(me(req), p));

// Logs the app queued while offline (LogBatch: batch.SAVEDOWNLOAD / DOWNLOAD / STREAMING).
define('saveLogBatch', async (req, p) => {
  const user = me(req);
  const b = p.batch || {};
  let saved = 0;
  for (const l of [...(b.SAVEDOWNLOAD || []), ...(b.DOWNLOAD || []), ...(b.STREAMING || [])]) {
    await saveProgress(user, l);
    saved++;
  }
  return { saved };
});

define('saveDownloadLesson', async (req, p) => {
  const t = await ownTrackLevelProfile(me(req), p.trackLevelId);
  t.set('downloaded', true);
  t.increment('downloads');
  t.set('downloadedAt', new Date());
  await t.save(null, M);
  return metadataJSON(t);
});

define('saveInstallationId', async (req, p) => {
  const inst = await saveInstallation(req.user, p);
  return { objectId: inst.id, installationId: inst.get('installationId') };
});

// ---- notifications (UserNotification, with its Notification under "notification") ----
const userNotifications = user => q('UserNotification').equalTo('user', user).include('notification').descending('createdAt').limit(1000).find(M);
async function ownUserNotification(user, id) {
  const n = await get('UserNotification', id, 'Notification', ['notification']);
  if (!n.get('user') || n.get('user').id !== user.id) throw E(NOT_FOUND, 'Notification not found');
  return n;
}
const plain = o => (o ? JSON.parse(JSON.stringify(o)) : o);

define('getUserNotificationsByMonth', async (req, p) => {
  const list = (await userNotifications(me(req))).filter(n => n.get('notification'));
  const groups = [];
  for (const n of list) { // newest first, one group per calendar month (UTC)
    const d = n.createdAt;
    const month = String(d.getUTCMonth() + 1).padStart(2, '0'), year = String(d.getUTCFullYear());
    let g = groups.find(x => x.month === month && x.year === year);
    if (!g) groups.push((g = { month, year, userNotifications: [] }));
    g.userNotifications.push(p.convertObject === false ? plain(n) : n);
  }
  return { notificationsByMonth: groups, unread: list.filter(n => !n.get('read')).length };
});

// notificationId: a UserNotification objectId (list), or the id of its Notification (a push's objectId)
define('getUserNotificationById', async (req, p) => {
  const user = me(req), id = p.notificationId || p.userNotificationId;
  const byNotification = typeof id === 'string'
    && (await q('UserNotification').equalTo('user', user).equalTo('notification', { __type: 'Pointer', className: 'Notification', objectId: id }).include('notification').first(M));
  const n = byNotification || (await ownUserNotification(user, id));
  return { userNotification: p.convertObject === false ? plain(n) : n };
});

define('markAsRead', async (req, p) => {
  const n = await ownUserNotification(me(req), p.userNotificationId);
  n.set('read', true);
  await n.save(null, M);
  return 'Notification marked as read';
});

define('deleteUserNotification', async (req, p) => {
  const n = await ownUserNotification(me(req), p.userNotificationId);
  await n.destroy(M);
  return 'Notification deleted';
});

// ---- feedback (FeedbackModel) ----
define('sendFeedback', async (req, p) => {
  const user = me(req);
  const text = String(p.feedback || p.message || p.text || '').trim();
  if (!text) throw E(Parse.Error.VALIDATION_ERROR, 'feedback is required');
  const profileId = p.profileId || p.profile;
  const profile = profileId ? await ownProfile(user, profileId) : undefined;
  const f = new Parse.Object('Feedback', { user, text, deviceType: p.deviceType || '', language: p.language || p.lang || '' });
  if (profile) f.set('profile', profile);
  await f.save(null, M);
  return { objectId: f.id, profileId: profile ? profile.id : null, feedback: text, deviceType: f.get('deviceType'), language: f.get('language') };
});
