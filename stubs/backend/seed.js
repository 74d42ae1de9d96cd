// Seed of the local stand-in for the app's real backend. Run by start.sh against the running
// server (REST, master key; maintenance key where createdAt is fixed). Idempotent: every seeded
// object has a fixed objectId and is created when missing or reset to its seeded values, so a
// second run adds nothing (passwords are set only on creation). It also writes the media the
// server serves under /media: short generated WAV lessons, tiny PNG images and an HTML page.
const fs = require('fs');
const path = require('path');
const zlib = require('zlib');
const cfg = require('./config');

const API = `http://127.0.0.1:${cfg.PORT}${cfg.MOUNT}`;
const MEDIA = `${cfg.PUBLIC_URL}/media/`;
const mediaDir = path.join(cfg.DATA, 'media');

// ---- generated media ----
function wav(seconds, freq, rate = 8000) { // PCM 16-bit mono sine with short fades
  const n = Math.round(seconds * rate), b = Buffer.alloc(44 + n * 2);
  b.write('RIFF', 0); b.writeUInt32LE(36 + n * 2, 4); b.write('WAVEfmt ', 8); b.writeUInt32LE(16, 16);
  b.writeUInt16LE(1, 20); b.writeUInt16LE(1, 22); b.writeUInt32LE(rate, 24); b.writeUInt32LE(rate * 2, 28);
  b.writeUInt16LE(2, 32); b.writeUInt16LE(16, 34); b.write('data', 36); b.writeUInt32LE(n * 2, 40);
  for (let i = 0; i < n; i++) b.writeInt16LE(Math.round(Math.sin((2 * Math.PI * freq * i) / rate) * 12000 * Math.min(1, i / 400, (n - i) / 400)), 44 + i * 2);
  return b;
}
function png(w, h, rgb) { // RGB image: a filled disc of the colour on white
  const raw = Buffer.alloc((w * 3 + 1) * h, 255);
  for (let y = 0; y < h; y++) {
    raw[y * (w * 3 + 1)] = 0;
    for (let x = 0; x < w; x++) if ((x - w / 2) ** 2 + (y - h / 2) ** 2 < (Math.min(w, h) / 2.2) ** 2) rgb.forEach((c, k) => (raw[y * (w * 3 + 1) + 1 + x * 3 + k] = c));
  }
  const chunk = (t, d) => {
    const td = Buffer.concat([Buffer.from(t), d]), len = Buffer.alloc(4), crc = Buffer.alloc(4);
    len.writeUInt32BE(d.length); crc.writeUInt32BE(zlib.crc32(td));
    return Buffer.concat([len, td, crc]);
  };
  const ihdr = Buffer.from([0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0]);
  ihdr.writeUInt32BE(w, 0); ihdr.writeUInt32BE(h, 4);
  return Buffer.concat([Buffer.from([137, 80, 78, 71, 13, 10, 26, 10]), chunk('IHDR', ihdr), chunk('IDAT', zlib.deflateSync(raw)), chunk('IEND', Buffer.alloc(0))]);
}
function writeMedia(rel, data) {
  const f = path.join(mediaDir, rel);
  fs.mkdirSync(path.dirname(f), { recursive: true });
  fs.writeFileSync(f, data);
  return MEDIA + rel;
}

// ---- REST ----
async function api(method, p, body, key = { 'X-Parse-Master-Key': cfg.MASTER_KEY }) {
  const r = await fetch(API + p, { method, headers: { 'X-Parse-Application-Id': cfg.APP_ID, 'Content-Type': 'application/json', ...key }, body: body && JSON.stringify(body) });
  const j = await r.json();
  if (!r.ok) throw Object.assign(new Error(`${method} ${p}: ${j.code} ${j.error}`), { code: j.code });
  return j;
}
const ptr = (className, objectId) => ({ __type: 'Pointer', className, objectId });
const date = iso => ({ __type: 'Date', iso });
const ownAcl = userId => ({ [userId]: { read: true, write: true } });

// rows: { id, ...fields, $create: {fields only set on creation} }
async function upsert(cls, rows, maintenance) {
  const route = cls === '_User' ? '/users' : `/classes/${cls}`;
  const have = new Set((await api('GET', `${route}?limit=10000&keys=objectId`)).results.map(r => r.objectId));
  const requests = rows.map(({ id, $create, ...fields }) => (have.has(id)
    ? { method: 'PUT', path: `${cfg.MOUNT}${route}/${id}`, body: fields }
    : { method: 'POST', path: `${cfg.MOUNT}${route}`, body: { objectId: id, ...fields, ...$create } }));
  for (let i = 0; i < requests.length; i += 50) {
    const res = await api('POST', '/batch', { requests: requests.slice(i, i + 50) }, maintenance ? { 'X-Parse-Maintenance-Key': cfg.MAINTENANCE_KEY } : undefined);
    res.forEach((r, k) => { if (r.error) throw new Error(`${cls} ${requests[i + k].path}: ${r.error.code} ${r.error.error}`); });
  }
  return rows.length - requests.filter(r => r.method === 'PUT').length;
}
async function schema(className, fields) {
  const have = (await api('GET', '/schemas')).results.some(c => c.className === className);
  if (!have) await api('POST', `/schemas/${className}`, { className, fields });
}

// ---- the seeded data ----
const USERS = [
  { id: 'UserAluno1', email: 'aluno@brisavo.test', password: 'senha123', name: 'Família Souza', active: true },
  { id: 'UserResp02', email: 'resp@brisavo.test', password: 'senha456', name: 'Família Lima', active: true },
  { id: 'UserInativo3', email: 'inativo@brisavo.test', password: 'senha789', name: 'Conta Inativa', active: false },
];
// levels: [label, colour, blocked by default, label shown if other (a "New" book)]; lessons per level: 3 (subjects) or 2 (tests)
const SUBJECTS = [
  { id: 'SubjIngles', short: 'Ingles', name: 'Inglês', color: '#E53935', kind: 'subject', dir: 'ingles', levels: [['2A', '#EF5350'], ['A', '#E57373', false, 'A New'], ['B', '#F48FB1', true]] },
  { id: 'SubjJapones', short: 'Japones', name: 'Japonês', color: '#1E88E5', kind: 'subject', dir: 'japones', levels: [['2A', '#42A5F5'], ['A', '#90CAF9', true]] },
  { id: 'TestDiagnostico', short: 'Diagnostico', name: 'Diagnóstico', color: '#8E24AA', kind: 'test', dir: 'diagnostico', levels: [['1', '#AB47BC']] },
  { id: 'TestAssimilacao', short: 'Assimilacao', name: 'Assimilação', color: '#00897B', kind: 'test', dir: 'assimilacao', levels: [['1', '#26A69A']] },
];
const ALL = SUBJECTS.map(s => s.id);
const PROFILES = [
  { id: 'ProfAna', user: 'UserAluno1', nickname: 'Ana Souza', type: 'student', color: '#8E24AA', photo: 'img/ana.png', subjects: ALL,
    progress: { TLIngles2A1: 1, TLIngles2A2: 0.5 } },
  { id: 'ProfCarlos', user: 'UserAluno1', nickname: 'Carlos Souza', type: 'advisor', color: '#43A047', subjects: ALL },
  { id: 'ProfBia', user: 'UserAluno1', nickname: 'Bia Souza', type: 'studentByAdvisor', color: '#FB8C00', subjects: ['SubjIngles', 'SubjJapones', 'TestDiagnostico'], blockedSubjects: ['SubjJapones'] },
  { id: 'ProfDavi', user: 'UserAluno1', nickname: 'Davi Souza', type: 'student', color: '#00897B', pin: '1234', subjects: ['SubjIngles'], blockedLevels: ['GLInglesA'] },
  { id: 'ProfEva', user: 'UserAluno1', nickname: 'Eva Souza', type: 'student', color: '#6D4C41', blocked: true, subjects: ['SubjIngles'] },
  { id: 'ProfLia', user: 'UserResp02', nickname: 'Lia Lima', type: 'student', color: '#3949AB', subjects: ['SubjIngles', 'SubjJapones'] },
  { id: 'ProfRui', user: 'UserInativo3', nickname: 'Rui', type: 'student', color: '#546E7A', subjects: ['SubjIngles'] },
];
const NOTIFICATIONS = [ // [id, date, title, message, with link + image]
  ['NotifNovidades', '2025-06-20T12:00:00.000Z', 'Novas lições de Inglês', 'Chegaram novas lições no estágio 2A. Toque para saber mais.', true],
  ['NotifLembrete', '2025-06-10T12:00:00.000Z', 'Lembrete de estudo', 'Que tal ouvir uma lição hoje?'],
  ['NotifBemVindo', '2025-06-02T12:00:00.000Z', 'Bem-vindo ao Brisavo', 'Sua conta está pronta. Bons estudos!'],
  ['NotifDiagnostico', '2025-05-22T12:00:00.000Z', 'Diagnóstico disponível', 'O teste de diagnóstico já pode ser feito pelo orientador.'],
  ['NotifManutencao', '2025-05-08T12:00:00.000Z', 'Manutenção programada', 'O aplicativo ficará indisponível no domingo das 2h às 4h.'],
];
const USER_NOTIFICATIONS = [ // [id, user, notification, read]
  ['UNNovidadesAluno', 'UserAluno1', 'NotifNovidades', false],
  ['UNLembreteAluno', 'UserAluno1', 'NotifLembrete', false],
  ['UNBemVindoAluno', 'UserAluno1', 'NotifBemVindo', true],
  ['UNDiagnosticoAluno', 'UserAluno1', 'NotifDiagnostico', true],
  ['UNManutencaoAluno', 'UserAluno1', 'NotifManutencao', false],
  ['UNBemVindoResp', 'UserResp02', 'NotifBemVindo', false],
];

async function main() {
  const hex = c => [1, 3, 5].map(i => parseInt(c.slice(i, i + 2), 16));
  writeMedia('img/ana.png', png(96, 96, hex('#8E24AA')));
  const notifImage = writeMedia('img/aviso.png', png(160, 90, hex('#FB8C00')));
  const notifPage = writeMedia('pages/novidades.html', '<!doctype html><meta charset="utf-8"><title>Novidades</title><h1>Novas lições de Inglês</h1><p>O estágio 2A ganhou novas lições.</p>\n');

  // catalogue: subjects -> grade levels -> lessons (each with its own generated audio)
  const levels = [], tracks = [];
  SUBJECTS.forEach((s, si) => s.levels.forEach(([label, color, blocked, shown], li) => {
    const gl = { id: `GL${s.short}${label}`, subject: s, label, shown: shown || label, color, blocked: !!blocked, order: li + 1 };
    levels.push(gl);
    for (let k = 1; k <= (s.kind === 'test' ? 2 : 3); k++) {
      const duration = 2 + (k % 2);
      const link = writeMedia(`audio/${s.dir}/${label}/licao-${k}.wav`, wav(duration, 330 + 55 * si + 40 * li + 25 * k));
      tracks.push({ id: `TL${s.short}${label}${k}`, gl, order: k, duration, link, name: s.kind === 'test' ? `${s.name} ${label} - Parte ${k}` : `Lição ${k}`,
        tip: k === 1 ? 'Ouça com atenção e repita em voz alta.' : undefined, tipES: k === 1 ? 'Escucha con atención y repite en voz alta.' : undefined,
        dontPlay: gl.id === 'GLInglesA' && k === 3 });
    }
  }));

  await schema('Notification', { title: { type: 'String' }, message: { type: 'String' }, link: { type: 'String' }, image: { type: 'String' } });
  await schema('UserNotification', { user: { type: 'Pointer', targetClass: '_User' }, notification: { type: 'Pointer', targetClass: 'Notification' }, read: { type: 'Boolean' } });

  const n = {};
  n.users = await upsert('_User', USERS.map(u => ({ id: u.id, username: u.email, email: u.email, name: u.name, active: u.active, $create: { password: u.password } })));
  n.subjects = await upsert('ClassSubject', SUBJECTS.map((s, i) => ({ id: s.id, name: s.name, color: s.color, kind: s.kind, order: i + 1 })));
  n.gradeLevels = await upsert('GradeLevel', levels.map(l => ({ id: l.id, classSubject: ptr('ClassSubject', l.subject.id), name: `${l.subject.name} ${l.shown}`,
    label: l.shown, color: l.color, order: l.order, blocked: l.blocked })));
  n.lessons = await upsert('TrackLevel', tracks.map(t => ({ id: t.id, gradeLevel: ptr('GradeLevel', t.gl.id), name: t.name, duration: t.duration, link: t.link,
    order: t.order, tip: t.tip || null, tipES: t.tipES || null, dontPlay: t.dontPlay })));
  n.profiles = await upsert('Profile', PROFILES.map((p, i) => ({ id: p.id, user: ptr('_User', p.user), ACL: ownAcl(p.user), nickname: p.nickname, type: p.type,
    color: p.color, photo: p.photo ? MEDIA + p.photo : '', pin: p.pin || null, blocked: !!p.blocked, order: i + 1 })));

  const csp = [], glp = [], tlp = [];
  for (const p of PROFILES) {
    const who = p.id.replace(/^Prof/, '');
    for (const sid of p.subjects) {
      const s = SUBJECTS.find(x => x.id === sid), subjBlocked = (p.blockedSubjects || []).includes(sid);
      csp.push({ id: `CSP${who}${sid}`, profile: ptr('Profile', p.id), classsubject: ptr('ClassSubject', sid), blocked: subjBlocked,
        current: sid === p.subjects[0], order: SUBJECTS.indexOf(s) + 1 });
      for (const l of levels.filter(x => x.subject === s)) {
        const lb = subjBlocked || l.blocked || (p.blockedLevels || []).includes(l.id);
        glp.push({ id: `GLP${who}${l.id}`, profile: ptr('Profile', p.id), gradeLevel: ptr('GradeLevel', l.id), blocked: lb });
        let prevDone = true;
        for (const t of tracks.filter(x => x.gl === l)) {
          const progress = (p.progress || {})[t.id] || 0;
          tlp.push({ id: `TLP${who}${t.id}`, profile: ptr('Profile', p.id), trackLevel: ptr('TrackLevel', t.id), progress, seconds: Math.round(progress * t.duration),
            count: progress >= 0.9 ? 1 : 0, downloads: 0, blocked: lb || !prevDone, dontPlay: t.dontPlay, showTip: !!t.tip && progress === 0, downloaded: false, lastEvent: '' });
          prevDone = progress >= 0.9;
        }
      }
    }
  }
  n.subjectProfiles = await upsert('ClassSubjectProfile', csp);
  n.gradeLevelProfiles = await upsert('GradeLevelProfile', glp);
  n.lessonProfiles = await upsert('TrackLevelProfile', tlp);
  n.notifications = await upsert('Notification', NOTIFICATIONS.map(([id, at, title, message, rich]) => ({ id, title, message,
    link: rich ? notifPage : null, image: rich ? notifImage : null, $create: { createdAt: date(at), updatedAt: date(at) } })), true);
  n.userNotifications = await upsert('UserNotification', USER_NOTIFICATIONS.map(([id, user, notif, read]) => ({ id, user: ptr('_User', user), ACL: ownAcl(user),
    notification: ptr('Notification', notif), read, $create: { createdAt: date(NOTIFICATIONS.find(x => x[0] === notif)[1]) } })), true);
  console.log('seeded (created now): ' + Object.entries(n).map(([k, v]) => `${k} ${v}`).join(', '));
}

main().catch(e => { console.error('seed failed:', e.message); process.exit(1); });
